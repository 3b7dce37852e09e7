package com.alnemex.travel.utils;

/**
 * App-wide settings. BASE_URL is read once from the system property "travel.base.url", so tests and
 * the start program point the app at the backend stand-in by setting it before the api classes load.
 */
public class StaticConfig {

    public static final String WEIXINAPPID = "YOUR_WEIXIN_APP_ID";

    public static final String BASE_URL = System.getProperty("travel.base.url", "https://openapi.dataoke.com/");

}
