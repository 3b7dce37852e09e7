/*
 * Requests the current user's info with a POST that has no parameters, and passes the
 * UserInfoAdDTO reply to the delegate.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.UserInfoAdDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class UserInfoApi extends BaseApi {

    /**
     * Uses BaseApi's RETROFIT, because this endpoint takes a POST.
     */
    private static final UserInfoService SERVICE = RETROFIT.create(UserInfoService.class);

    public static void getUserInfo(HttpDelegate<UserInfoAdDTO> delegate) {
        SERVICE.getUserInfo().enqueue(new HttpCallback<>(delegate));
    }

}
