/*
 * Spacing for a two-column staggered grid. Product and tab cards get a 6 dp top gap, with 12 dp on
 * the outer side and 3 dp on the inner side of their column. Any other view, such as the list
 * header, gets no offset.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeListDecoration extends RecyclerView.ItemDecoration {

    private int middle = UIUtils.dp2px(12);
    private int halfMiddle = UIUtils.dp2px(3);

    public HomeListDecoration(Context context) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view
                .getLayoutParams();
        if (view instanceof HomeProductItemView || view instanceof HomeTabItemView) {
            outRect.top = 2 * halfMiddle;
            // An even span index is the left column: 12 dp left and 3 dp right. An odd index
            // mirrors this, so two neighbouring cards are 3 + 3 = 6 dp apart, the same as the top
            // gap.
            if (lp.getSpanIndex() % 2 == 0) {
                outRect.left = middle;
                outRect.right = halfMiddle;
            } else {
                outRect.left = halfMiddle;
                outRect.right = middle;
            }
        }
    }
}
