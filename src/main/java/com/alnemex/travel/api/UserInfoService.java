/*
 * Retrofit interface for the POST that returns user info as UserInfoAdDTO.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.UserInfoAdDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UserInfoService {

    @POST("/app/user/info")
    Call<UserInfoAdDTO> getUserInfo();

}
