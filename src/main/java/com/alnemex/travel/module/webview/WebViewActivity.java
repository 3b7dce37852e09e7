/*
 * Shows a web page under the title bar, taking the address from the intent's "url" extra and
 * handing it to a WebViewFragment.
 */
package com.alnemex.travel.module.webview;

import android.os.Bundle;

import com.alnemex.travel.R;
import com.alnemex.travel.module.base.BaseActivity;

/**
 * Shows "url" in a WebViewFragment under a header titled "title".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        initTitleBar();
        mHeader.getTitleTextView().setText(getIntent().getStringExtra("title"));
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, and adding again would stack a second page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.webview_container, WebViewFragment.newInstance(getIntent().getStringExtra("url")))
                    .commit();
        }
    }
}
