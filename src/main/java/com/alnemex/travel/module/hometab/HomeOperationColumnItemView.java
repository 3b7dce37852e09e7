/*
 * Vertical cell that shows up to two promotion entries, a top one and an optional bottom one, each
 * with a circle-cropped icon and a name. fillData stores each MYPromote as its row's tag, and
 * onClick reads the tag back from whichever row was tapped. An entry with an empty cid goes to the
 * listener given to setListener, and one with a cid opens that category's product list.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnemex.travel.R;
import com.alnemex.travel.model.MYPromote;
import com.alnemex.travel.utils.UiNavigation;

public class HomeOperationColumnItemView extends LinearLayout implements View.OnClickListener {
    private View mTopView;
    private View mBottomView;
    private ImageView mTopIcon;
    private TextView mTopName;
    private ImageView mBottomIcon;
    private TextView mBottomName;
    private HomeOperationColumnView.OnFunctionAreaItemClick mClickListener;

    /**
     * Every constructor ends in initView, so the layout and row click handlers exist however the
     * view is created.
     */
    public HomeOperationColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public HomeOperationColumnItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_operation_column_item_view, this);
        mTopView = findViewById(R.id.top_item);
        mTopView.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottom_item);
        mBottomView.setOnClickListener(this);
        mTopIcon = (ImageView) findViewById(R.id.top_icon);
        mTopName = (TextView) findViewById(R.id.top_name);
        mBottomIcon = (ImageView) findViewById(R.id.bottom_icon);
        mBottomName = (TextView) findViewById(R.id.bottom_name);
    }

    /**
     * top must not be null, because its name is read unconditionally. A null bottom hides the
     * bottom row; its old tag stays, but a GONE row receives no taps.
     */
    public void fillData(MYPromote top, MYPromote bottom) {
        mTopName.setText(top.name);

        Glide.with(this).load(top.icon).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mTopIcon);
        mTopView.setTag(top);

        if (bottom == null) {
            mBottomView.setVisibility(GONE);
        } else {
            mBottomView.setVisibility(VISIBLE);
            Glide.with(this).load(bottom.icon).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mBottomIcon);
            mBottomName.setText(bottom.name);
            mBottomView.setTag(bottom);
        }
    }

    public void setListener(HomeOperationColumnView.OnFunctionAreaItemClick listener) {
        mClickListener = listener;

    }

    /**
     * One color is applied to both entry names.
     */
    public void setTextColor(int color) {
        mTopName.setTextColor(color);
        mBottomName.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // The tag is set in fillData; a row that was never filled has none and the tap is ignored.
        MYPromote promoteCategory = (MYPromote) v.getTag();
        if (promoteCategory == null) {
            return;
        }

        // With no cid, handling is left to mClickListener, so setListener must have been called
        // before such a tap.
        if (TextUtils.isEmpty(promoteCategory.getCid())) {
            mClickListener.onItemClick(promoteCategory);
        } else {
            UiNavigation.startCategoryProductListActivity(getContext(), promoteCategory.getCid(), promoteCategory.name);

        }
    }
}
