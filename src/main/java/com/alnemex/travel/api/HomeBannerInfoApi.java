/*
 * Fetches the home banner data with no parameters. The reply reaches the delegate through
 * HttpCallback, and the call is not handed back to the caller.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeBannerInfoDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class HomeBannerInfoApi extends BaseApi {

    private static final HomeBannerInfoService SERVICE = RETROFIT.create(HomeBannerInfoService.class);

    public static void getMZHomeBannerInfo(HttpDelegate<HomeBannerInfoDTO> delegate) {
        SERVICE.getMZHomeBannerInfo().enqueue(new HttpCallback<>(delegate));
    }

}
