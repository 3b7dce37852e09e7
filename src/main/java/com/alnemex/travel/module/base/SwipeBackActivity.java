/*
 * Intercepts every touch before the activity's views get it, notes where a gesture starts, and on
 * release decides whether it was a back swipe.
 */
package com.alnemex.travel.module.base;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A swipe to the right that starts at the left edge closes the screen, unless the activity's
 * class is annotated with {@link DisableSwipeBack}.
 */
public class SwipeBackActivity extends AppCompatActivity {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DisableSwipeBack {
    }

    /**
     * Both sizes are in dp and are scaled by the screen density. At density 2.0 the edge strip is
     * 48 px and the minimum swipe is 200 px.
     */
    private static final int EDGE_DP = 24;
    private static final int MIN_DISTANCE_DP = 100;

    private boolean mTracking;
    private float mDownX;
    private float mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check uses the runtime class. The annotation is not marked Inherited, so subclasses
        // of an annotated activity can still swipe back.
        if (!getClass().isAnnotationPresent(DisableSwipeBack.class)) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTracking = ev.getX() <= EDGE_DP * density;
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - mDownX;
                    // Needs a rightward move of at least the minimum that is also larger than the
                    // vertical drift. At density 2.0, dx 250 px with dy 40 px qualifies.
                    if (mTracking && dx >= MIN_DISTANCE_DP * density && dx > Math.abs(ev.getY() - mDownY)) {
                        mTracking = false;
                        finish();
                        return true;
                    }
                    mTracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mTracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
