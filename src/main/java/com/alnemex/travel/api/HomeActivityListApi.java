/*
 * Fetches one page of the home activity list. The page number goes straight to the service, and
 * the reply reaches the delegate through HttpCallback.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeActivityListDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class HomeActivityListApi extends BaseApi {

    private static final HomeActivityListService SERVICE = RETROFIT.create(HomeActivityListService.class);

    public static void getActivityList(int page, HttpDelegate<HomeActivityListDTO> delegate) {
        SERVICE.getActivityList(page).enqueue(new HttpCallback<>(delegate));
    }

}
