// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view above which the PullToRefresh header opens when the content is pulled down from its top;
 * releasing past the header's height calls the OnRefreshListener.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    protected final View mRefreshableView;
    private final PullToRefreshHeaderBase mHeader;
    private final int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;
    private boolean mPtrEnabled = true;
    private boolean mDragging;
    private boolean mOverTrigger;
    private boolean mRefreshing;
    private float mStartY;
    private int mTriggerHeight;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = PullToRefresh.makeHeader(context);
        if (mHeader != null) {
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract View createRefreshableView(Context context);

    /** True when the content shows its top, so a pull down opens the header. */
    protected abstract boolean isReadyForPull();

    public void setPtrEnabled(boolean enabled) {
        mPtrEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void refreshComplete() {
        onRefreshComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPtrEnabled || mRefreshing || mHeader == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging
                && ev.getY() - mStartY > mTouchSlop && isReadyForPull()) {
            mDragging = true;
            mOverTrigger = false;
            mStartY = ev.getY();
            mHeader.onPullToRefresh();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Half the finger's travel, so the header lags behind it.
            setHeaderHeight((int) Math.max(0, (ev.getY() - mStartY) / 2));
            boolean over = mHeader.getLayoutParams().height >= getTriggerHeight();
            if (over != mOverTrigger) {
                mOverTrigger = over;
                if (over) {
                    mHeader.onReleaseToRefresh();
                } else {
                    mHeader.onPullToRefresh();
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            if (mOverTrigger && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                mRefreshing = true;
                setHeaderHeight(getTriggerHeight());
                mHeader.onRefreshing();
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(this);
                }
            } else {
                setHeaderHeight(0);
            }
        }
        return true;
    }

    private int getTriggerHeight() {
        if (mTriggerHeight == 0) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mTriggerHeight = Math.max(mHeader.getMeasuredHeight(), Math.round(60 * getResources().getDisplayMetrics().density));
        }
        return mTriggerHeight;
    }

    private void setHeaderHeight(int height) {
        if (mHeader != null) {
            mHeader.getLayoutParams().height = height;
            mHeader.requestLayout();
        }
    }
}
