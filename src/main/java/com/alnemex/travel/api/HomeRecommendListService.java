/*
 * Declares the home recommend list request: a POST with no parameters.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeRecommendListDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface HomeRecommendListService {

    @POST("/app/book/recommend/list")
    Call<HomeRecommendListDTO> getRecommendList();

}
