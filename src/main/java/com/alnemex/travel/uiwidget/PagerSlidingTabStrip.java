/*
 * Row of text tabs, one per page of a ViewPager's adapter, built by setViewPager and scrolled
 * sideways when wider than the screen. The strip listens to the pager's page changes, so both
 * swiping and tab clicks end in updateSelection, which styles the current tab and scrolls the
 * strip to centre it.
 */
package com.alnemex.travel.uiwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnemex.travel.R;

/**
 * A scrollable row of tab titles over a ViewPager: one tab per page, titled by the adapter's
 * getPageTitle. A tab click selects its page; the current page's tab is bold, in the app colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * An adapter that gives its tabs icons instead of titles.
     */
    public interface MYImageTabProvider {
        MYImage getPageIconImage(int position);

        MYImage getPageIconSelectedImage(int position);
    }

    private LinearLayout mTabsContainer;
    private ViewPager mPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter; call it again after the pages change.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Removing first keeps one listener on the pager when setViewPager runs again.
        pager.removeOnPageChangeListener(mPageListener);
        pager.addOnPageChangeListener(mPageListener);
        // Old tabs are dropped so the strip matches the adapter's current page count.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12dp in pixels; at density 3 that is 36 px on each side of a title.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy, so each click listener keeps its own tab's page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Styles the tab of the page already showing, since no page change event comes for it.
        updateSelection(pager.getCurrentItem());
    }

    private void updateSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // At most one tab matches; a position past the last tab leaves all tabs unselected.
            boolean selected = i == position;
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.app_color : R.color.tab_text_normal));
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                // Centres the tab: in a strip 1080 px wide, a 200 px tab at left 1000 scrolls to
                // 1000 - (1080 - 200) / 2 = 560; HorizontalScrollView clamps values outside its
                // scroll range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }
}
