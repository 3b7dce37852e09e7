/*
 * Fetches the home recommend list with no parameters. The reply reaches the delegate through
 * HttpCallback, and the call is not handed back.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeRecommendListDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class HomeRecommendListApi extends BaseApi {

    private static final HomeRecommendListService SERVICE = RETROFIT.create(HomeRecommendListService.class);

    public static void getRecommendList(HttpDelegate<HomeRecommendListDTO> delegate) {
        SERVICE.getRecommendList().enqueue(new HttpCallback<>(delegate));
    }

}
