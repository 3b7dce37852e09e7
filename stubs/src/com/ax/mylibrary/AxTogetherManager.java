// Stand-in for the com.ax ad SDK, which no registry serves; written from this app's calls.
// Ads are not rebuilt: initialize only records the config.
package com.ax.mylibrary;

import android.content.Context;

public class AxTogetherManager {
    /** Mirrors the Kotlin companion object the app calls through. */
    public static final AxTogetherManager Companion = new AxTogetherManager();

    private Context mContext;
    private String mAppId;
    private String mUrl;

    public void initialize(Context context, String appId, String url) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        mUrl = url;
    }
}
