/*
 * Declares the login request: a form-encoded POST with the fields phone and code.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.UserInfoDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST("/app/user/login")
    Call<UserInfoDTO> getLogin(@Field("phone") String phone, @Field("code") String code);

}
