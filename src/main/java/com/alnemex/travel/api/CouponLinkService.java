/*
 * Declares the coupon link request: a form-encoded POST carrying the product id under the key
 * goodsId.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.CouponLinkDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponLinkService {

    @FormUrlEncoded
    @POST("/app/product/coupon")
    Call<CouponLinkDTO> getCouponLink(@Field("goodsId") String goodsId);

}
