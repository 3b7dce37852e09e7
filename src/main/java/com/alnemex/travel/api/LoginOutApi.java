/*
 * Tells the server to log out, sending no parameters. The BaseDTO reply reaches the delegate
 * through HttpCallback.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class LoginOutApi extends BaseApi {

    private static final LoginOutService SERVICE = RETROFIT.create(LoginOutService.class);

    public static void getLoginOut(HttpDelegate<BaseDTO> delegate) {
        SERVICE.getLoginOut().enqueue(new HttpCallback<>(delegate));
    }

}
