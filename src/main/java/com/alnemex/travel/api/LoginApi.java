/*
 * Sends a phone number and the code sent to it to log in. The UserInfoDTO reply reaches the
 * delegate through HttpCallback.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.UserInfoDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class LoginApi extends BaseApi {

    private static final LoginService SERVICE = RETROFIT.create(LoginService.class);

    public static void getLogin(String phone, String code, HttpDelegate<UserInfoDTO> delegate) {
        SERVICE.getLogin(phone, code).enqueue(new HttpCallback<>(delegate));
    }

}
