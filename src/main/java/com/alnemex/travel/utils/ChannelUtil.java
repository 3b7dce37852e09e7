/*
 * Reads the "CHANNEL" entry of the app's manifest meta-data and saves it through GenericPref; when
 * the entry is missing or empty, the saved value is left as it was.
 */
package com.alnemex.travel.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alnemex.travel.storage.pref.GenericPref;

public class ChannelUtil {

    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * Stores the channel of the manifest's meta-data "CHANNEL" in GenericPref, when there is one.
     */
    public static void refresh(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so it is checked
            // before the lookup.
            String channel = info.metaData == null ? null : info.metaData.getString(CHANNEL_KEY);
            if (!TextUtils.isEmpty(channel)) {
                GenericPref.saveChannelCode(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
