package com.alnemex.travel.network;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of every Retrofit instance. It is built here because ApiInterceptor is
 * package-private.
 */
public class ApiClient {

    public static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor()).build();

}
