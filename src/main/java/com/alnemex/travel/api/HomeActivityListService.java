/*
 * Declares the home activity list request: a form-encoded POST whose int page is sent as pageNum,
 * e.g. pageNum=2.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeActivityListDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeActivityListService {

    @FormUrlEncoded
    @POST("/app/home/activity/list")
    Call<HomeActivityListDTO> getActivityList(@Field("pageNum") int page);

}
