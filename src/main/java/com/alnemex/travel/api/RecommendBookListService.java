package com.alnemex.travel.api;

import com.alnemex.travel.dto.RecommendBookListDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST endpoint for paging through one recommendation's book list.
 */
public interface RecommendBookListService {

    /**
     * The field names, not the parameter names, decide what the server reads: the first argument
     * is sent as recommendId and the second as pageNum.
     */
    @FormUrlEncoded
    @POST("/app/book/recommend/more/")
    Call<RecommendBookListDTO> getRecommendList(@Field("recommendId") String offset, @Field("pageNum") int count);

}
