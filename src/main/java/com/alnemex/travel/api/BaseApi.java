package com.alnemex.travel.api;

import android.os.Handler;
import android.os.Looper;

import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.network.ApiClient;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.utils.StaticConfig;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Both Retrofit instances talk to StaticConfig.BASE_URL through the same client, so every request
 * passes ApiInterceptor, and both call back on the main thread, as Retrofit does on Android (on a
 * plain JVM it would call back on OkHttp's threads).
 */
public class BaseApi {

    protected static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(StaticConfig.BASE_URL)
            .client(ApiClient.CLIENT)
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * For the GET services with a QueryMap; the same server, client and converter serve them.
     */
    protected static final Retrofit RETROFIT_GET = RETROFIT;

    /**
     * A new map on every call, so a caller can add its own query parameters.
     */
    protected static HashMap<String, Object> getHashMap() {
        return new HashMap<>();
    }

    /**
     * Sends the call to the delegate and hands it back, so that a refresh can cancel a page still
     * on its way.
     */
    protected static <T extends BaseDTO> Call<T> enqueue(Call<T> call, HttpDelegate<T> delegate) {
        call.enqueue(new HttpCallback<>(delegate));
        return call;
    }

}
