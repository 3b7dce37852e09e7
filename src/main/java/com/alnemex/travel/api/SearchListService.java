/*
 * Retrofit interface for the product search GET, where each map entry becomes one query parameter.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchListService {

    @GET("/api/goods/get-dtk-search-goods")
    Call<HomeProductListDTO> getSearchList(@QueryMap Map<String, Object> args);

}
