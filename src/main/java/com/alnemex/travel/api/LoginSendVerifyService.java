/*
 * Declares the send-code request: a form-encoded POST carrying the phone number under the key
 * phone.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginSendVerifyService {

    @FormUrlEncoded
    @POST("/app/user/sms/send")
    Call<BaseDTO> getLoginVerify(@Field("phone") String phone);

}
