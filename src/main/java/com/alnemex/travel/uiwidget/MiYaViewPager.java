/*
 * ViewPager whose touch handling can be switched off, so swipes neither move pages nor are taken
 * from child views, while setCurrentItem still changes pages.
 */
package com.alnemex.travel.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; pages can still be changed in code.
 */
public class MiYaViewPager extends ViewPager {
    private boolean mCanNotScroll;

    public MiYaViewPager(Context context) {
        this(context, null);
    }

    public MiYaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanNotScroll(boolean canNotScroll) {
        mCanNotScroll = canNotScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches to the children, so rows and buttons inside a page
        // still respond.
        return !mCanNotScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, touches that reach the pager itself are not handled, so it never
        // starts a drag.
        return !mCanNotScroll && super.onTouchEvent(ev);
    }
}
