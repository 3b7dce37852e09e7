package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alnemex.travel.R;
import com.mia.commons.utils.UIUtils;

/**
 * Thin scroll bar under the operation grid. The thumb's width is the visible share of the columns
 * and it moves with the list's horizontal scroll.
 */
public class GrouponHorizontalScrollBar extends View {

    private Paint mThumbPaint = new Paint();
    private int mVisibleCount = 1;
    private int mTotalCount = 1;
    private int mScrolled;

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E5E5);
        mThumbPaint.setColor(UIUtils.getColor(R.color.app_color));
    }

    /**
     * visibleCount columns fill the screen width, out of totalCount columns in the list.
     */
    public void fillData(int visibleCount, int totalCount) {
        mVisibleCount = visibleCount;
        mTotalCount = Math.max(visibleCount, totalCount);
        invalidate();
    }

    /**
     * Takes the list's scroll delta (RecyclerView.OnScrollListener.onScrolled dx), not an offset.
     */
    @Override
    public void setScrollX(int dx) {
        mScrolled += dx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The list is one screen wide, so the thumb moves thumbWidth per screen width scrolled.
        float thumbWidth = getWidth() * mVisibleCount / (float) mTotalCount;
        float left = mScrolled * thumbWidth / UIUtils.getScreenWidth();
        canvas.drawRect(left, 0, left + thumbWidth, getHeight(), mThumbPaint);
    }
}
