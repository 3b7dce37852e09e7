package com.alnemex.travel.module.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alnemex.travel.R;
import com.alnemex.travel.uiwidget.CommonHeader;

/**
 * Status bar style: a sum of flags. 1 lays the content out under the status bar (headers make
 * room for it with StatusBarCompat.adjustTopNavigationHeight); 2 gives dark status bar icons for a
 * light background. So 0 is a normal bar with light icons and 3 is both.
 */
public class BaseActivity extends SwipeBackActivity {

    private static final int STYLE_UNDER_STATUS_BAR = 1;
    private static final int STYLE_DARK_ICONS = 2;

    protected CommonHeader mHeader;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(preferredStatusBarBackgroundColor());
        setStatusBarStyle(preferredStatusBarStyle());
    }

    public int preferredStatusBarStyle() {
        return STYLE_DARK_ICONS;
    }

    public int preferredStatusBarBackgroundColor() {
        return Color.WHITE;
    }

    public void setStatusBarStyle(int style) {
        int flags = 0;
        if ((style & STYLE_UNDER_STATUS_BAR) != 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if ((style & STYLE_DARK_ICONS) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Finds the layout's title bar (id common_header); its back button closes the screen.
     */
    public void initTitleBar() {
        mHeader = (CommonHeader) findViewById(R.id.common_header);
        if (mHeader != null) {
            mHeader.findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showProgressLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
        }
        mProgressDialog.show();
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
