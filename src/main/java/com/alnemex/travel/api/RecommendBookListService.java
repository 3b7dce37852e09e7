/*
 * Retrofit interface for the form-encoded POST that fetches one page of a recommended book list as
 * RecommendBookListDTO.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.RecommendBookListDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendBookListService {

    /**
     * FormUrlEncoded is required by the Field parameters, and both values travel in the request
     * body.
     */
    @FormUrlEncoded
    @POST("/app/book/recommend/more/")
    Call<RecommendBookListDTO> getRecommendList(@Field("recommendId") String recommendId, @Field("pageNum") int pageNum);

}
