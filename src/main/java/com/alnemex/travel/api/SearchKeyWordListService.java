/*
 * Retrofit interface for the top keyword GET, where each map entry becomes one query parameter.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.KeyWordListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchKeyWordListService {

    @GET("/api/category/get-top100")
    Call<KeyWordListDTO> getKeyWordList(@QueryMap Map<String, Object> args);

}
