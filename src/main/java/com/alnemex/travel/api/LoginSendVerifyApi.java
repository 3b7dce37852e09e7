/*
 * Asks the server to send a verification code to the given phone. The BaseDTO reply reaches the
 * delegate through HttpCallback.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class LoginSendVerifyApi extends BaseApi {

    private static final LoginSendVerifyService SERVICE = RETROFIT.create(LoginSendVerifyService.class);

    public static void getLoginVerify(String phone, HttpDelegate<BaseDTO> delegate) {
        SERVICE.getLoginVerify(phone).enqueue(new HttpCallback<>(delegate));
    }

}
