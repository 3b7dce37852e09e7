/*
 * Switches a page between four states: loading, content, empty and network error. Each show method
 * goes through show(), which makes the chosen view visible and hides the other three, so one of
 * these states is shown at a time. The content view belongs to the caller and may sit outside this
 * frame. The retry button goes back to loading, then tells the listener and the subscribed object,
 * either of which may be unset.
 */
package com.alnemex.travel.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnemex.travel.R;

/**
 * Shows one of: the loading indicator, the content view (see setContentView), the empty view or
 * the network error view, whose retry button calls the OnErrorRefreshClickListener and the
 * subscriber's onEventErrorRefresh().
 */
public class MYPageLoadingView extends FrameLayout {

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }

    private View mLoadingView;
    private FrameLayout mEmptyView;
    private TextView mEmptyTextView;
    private View mNetworkErrorView;
    private View mContentView;
    private OnErrorRefreshClickListener mListener;
    /**
     * Any object; its onEventErrorRefresh is looked up by reflection each time retry is pressed.
     */
    private Object mRefreshSubscriber;

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.page_loading_view, this);
        mLoadingView = findViewById(R.id.page_loading);
        mEmptyView = (FrameLayout) findViewById(R.id.page_empty);
        mEmptyTextView = (TextView) findViewById(R.id.page_empty_text);
        mNetworkErrorView = findViewById(R.id.page_network_error);
        findViewById(R.id.page_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading shows first, so a listener that reloads starts from the loading state.
                showLoading();
                if (mListener != null) {
                    mListener.onErrorRefreshClick();
                }
                if (mRefreshSubscriber != null) {
                    try {
                        // getMethod finds only public methods, inherited ones included, and this
                        // one must take no arguments, or the lookup throws.
                        mRefreshSubscriber.getClass().getMethod("onEventErrorRefresh").invoke(mRefreshSubscriber);
                    } catch (Exception e) {
                        // A failed lookup, or an exception thrown inside onEventErrorRefresh, is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    /**
     * The view shown by showContent: a child of this view or any other view of the page.
     */
    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mListener = listener;
    }

    /**
     * The retry button also calls the subscriber's public onEventErrorRefresh().
     */
    public void subscribeRefreshEvent(Object subscriber) {
        mRefreshSubscriber = subscriber;
    }

    public void setEmptyText(String text) {
        mEmptyTextView.setText(text);
    }

    /**
     * Replaces the empty text with the given view.
     */
    public void setEmptyView(View view) {
        mEmptyView.removeAllViews();
        mEmptyView.addView(view);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void hideLoading() {
        // Hides only the loading view and leaves the other views as they are.
        mLoadingView.setVisibility(GONE);
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showNetworkError() {
        show(mNetworkErrorView);
    }

    private void show(View view) {
        mLoadingView.setVisibility(view == mLoadingView ? VISIBLE : GONE);
        mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        mNetworkErrorView.setVisibility(view == mNetworkErrorView ? VISIBLE : GONE);
        // Before setContentView the content view is null and skipped, so showContent then just
        // hides the other three views.
        if (mContentView != null) {
            mContentView.setVisibility(view == mContentView ? VISIBLE : GONE);
        }
    }
}
