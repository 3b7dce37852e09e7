/*
 * Declares the home banner request: a POST that carries no parameters.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeBannerInfoDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface HomeBannerInfoService {

    @POST("/app/home/banner")
    Call<HomeBannerInfoDTO> getMZHomeBannerInfo();

}
