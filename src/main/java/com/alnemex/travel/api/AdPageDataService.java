/*
 * Declares the ad page request: a form-encoded POST whose body carries the id under the key adId.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.AdPagesDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdPageDataService {

    @FormUrlEncoded
    @POST("/app/ad/page")
    Call<AdPagesDto> getAdPageData(@Field("adId") String adId);

}
