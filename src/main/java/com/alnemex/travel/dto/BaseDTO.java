/*
 * Common response envelope made of a numeric code, a message and an image URL, with checks that
 * sort the code into success, expired session, maintenance and not-logged-in.
 */
package com.alnemex.travel.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;

    public String msge;

    public String image_url;

    /**
     * 代表请求成功
     */
    public boolean isSucceeded(){
        // Both 200 and 0 count as success, so a reply that leaves code at its default 0 also
        // passes.
        return this.code == 200 || this.code == 0;
    }

    /**
     * 登录失效
     */
    public boolean isSessionFailure(){
        return this.code == 1004;
    }

    /**
     * 系统维护
     */
    public boolean isSeverRepair(){
        return this.code == 900;
    }


    /**
     * 跳转到登录页面
     */
    public boolean isNotLogin(){
        return this.code == 2000;
    }
}
