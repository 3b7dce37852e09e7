/*
 * Inflates its layout into itself and keeps its progress and text views, which the three state
 * overrides then update: the pull and release states hide the progress view, the refreshing state
 * shows it, and each state sets its own string.
 */
package com.alnemex.travel.uiwidget.ptr;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;

/**
 * The app's pull-to-refresh header: a text for the pull, release and refreshing states, with a
 * progress indicator while refreshing.
 */
public class PullToRefreshHeader extends PullToRefreshHeaderBase {

    private View mProgressView;
    private TextView mTextView;

    public PullToRefreshHeader(Context context) {
        super(context);
        // Inflating with this header as the root attaches the layout's views to it, so the two
        // lookups below must come after this call.
        inflate(context, R.layout.ptr_header, this);
        mProgressView = findViewById(R.id.ptr_progress);
        mTextView = (TextView) findViewById(R.id.ptr_text);
    }

    @Override
    public void onPullToRefresh() {
        mProgressView.setVisibility(GONE);
        mTextView.setText(R.string.ptr_pull);
    }

    @Override
    public void onReleaseToRefresh() {
        mProgressView.setVisibility(GONE);
        mTextView.setText(R.string.ptr_release);
    }

    @Override
    public void onRefreshing() {
        mProgressView.setVisibility(VISIBLE);
        mTextView.setText(R.string.ptr_refreshing);
    }
}
