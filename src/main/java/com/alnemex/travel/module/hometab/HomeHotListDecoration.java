/*
 * Item decoration that gives every item a 10 dp top gap and no other offset. The dp value is
 * converted to pixels once, when the decoration is created.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

public class HomeHotListDecoration extends RecyclerView.ItemDecoration {

    private int middle = UIUtils.dp2px(10);

    public HomeHotListDecoration(Context context) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = middle;
    }
}
