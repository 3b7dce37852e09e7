package com.alnemex.travel.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarCompat {

    /**
     * When the activity draws under the status bar (see BaseActivity.setStatusBarStyle), makes
     * room for the status bar above the top navigation view. A null view is ignored.
     */
    public static void adjustTopNavigationHeight(Activity activity, View view) {
        if (view == null) {
            return;
        }
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
            return;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
    }
}
