/*
 * Declares the logout request: a POST with no parameters.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface LoginOutService {

    @POST("/app/user/logout")
    Call<BaseDTO> getLoginOut();

}
