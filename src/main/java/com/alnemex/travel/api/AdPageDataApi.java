/*
 * Posts an ad id to the ad page endpoint. The reply reaches the delegate through HttpCallback, and
 * no call is returned for cancelling.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.AdPagesDto;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class AdPageDataApi extends BaseApi {

    private static final AdPageDataService SERVICE = RETROFIT.create(AdPageDataService.class);

    public static void getAdPageData(String adId, HttpDelegate<AdPagesDto> delegate) {
        SERVICE.getAdPageData(adId).enqueue(new HttpCallback<>(delegate));
    }

}
