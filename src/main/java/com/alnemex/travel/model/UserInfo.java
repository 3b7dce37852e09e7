/*
 * Login result whose JSON keys userId, accessToken and accessKey are read into user_id,
 * auth_session and access_Key.
 */
package com.alnemex.travel.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends MYData {

    @SerializedName("userId")
    public String user_id;
    @SerializedName("accessToken")
    public String auth_session;
    @SerializedName("accessKey") // 解析器收到的key串为"accessKey",赋值给access_Key成员
    public String access_Key;
}
