// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mia.commons.MiaCommons;

public class UIUtils {

    public static Context getContext() {
        return MiaCommons.getContext();
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int getIdByName(String name) {
        return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public static int getScreenWidth() {
        return getScreenWidth(getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
