/*
 * Card view for one news item. It inflates news_item_view, shows a HomeNewsSubjectInfo's image,
 * title, author avatar, badge, user name and time, and opens the item's url in a web view when
 * tapped. setData stores the item and refreshProductView rebinds every shown field from it;
 * onClick reads the same stored item.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnemex.travel.R;
import com.alnemex.travel.model.HomeListItemInfo;
import com.alnemex.travel.model.HomeNewsSubjectInfo;
import com.alnemex.travel.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;

public class HomeNewsItemView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView mImageView;

    // 商品标题
    private TextView mTitleView;

    private View mImageLayout;

    private int mPaddingGap = UIUtils.dp2px(5.0F);
    private HomeNewsSubjectInfo mProductInfo;

    private ImageView mLabelView;
    private SimpleDraweeView mUserIconView;
    private TextView mTimeView;
    private TextView mUserNameView;

    private TextView mCollectionView;
    private TextView mCommentView;


    public HomeNewsItemView(Context context) {
        this(context, null);
    }

    public HomeNewsItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Both shorter constructors chain here, so every creation path inflates the layout and looks
     * up the child views once.
     */
    public HomeNewsItemView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        inflate(context, R.layout.news_item_view, this);

        mImageLayout = findViewById(R.id.image_layout);
        mImageView = (SimpleDraweeView) findViewById(R.id.image_view);

        mTitleView = (TextView) findViewById(R.id.title_view);
        mTimeView =  (TextView) findViewById(R.id.time_view);
        mUserIconView = (SimpleDraweeView) findViewById(R.id.user_icon_view);
        mLabelView = (ImageView) findViewById(R.id.user_label_view);
        mUserNameView = (TextView)findViewById(R.id.user_name_view);

        // The whole card is the click target.
        setOnClickListener(this);
    }


    public void setData(HomeNewsSubjectInfo data){
        // A null item is ignored, which keeps the previous binding and click target.
        if (data == null) {
            return;
        }
        mProductInfo = data;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mProductInfo == null) {
            return;
        }
        // The image area is made visible again on every bind.
        mImageLayout.setVisibility(VISIBLE);

        // The place_holder drawable shows while loading, when the load fails and when the url is
        // null (the fallback).
        Glide.with(this).load(mProductInfo.getNewsImageUrl())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mImageView);

        // A null subject shows as empty text; any other subject is trimmed of surrounding
        // whitespace.
        mTitleView.setText(mProductInfo.subject == null ? "" : mProductInfo.subject.trim());

        // With a null avatar, the avatar, badge and user name views are cleared, so a reused view
        // doesn't keep the previous item's values there.
        if(mProductInfo.avatar != null){
            // The avatar is cropped to a circle, and a failed load or a null model shows
            // ic_guide_head1 instead of the generic placeholder.
            Glide.with(this).load(mProductInfo.avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.ic_guide_head1)
                    .fallback(R.drawable.ic_guide_head1)
                    .into(mUserIconView);

            Glide.with(this).load(mProductInfo.getGradeImg())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .fallback(R.drawable.place_holder)
                    .into(mLabelView);

            mUserNameView.setText(mProductInfo.username);
        } else {
            Glide.with(this).clear(mUserIconView);
            Glide.with(this).clear(mLabelView);
            mUserNameView.setText("");
        }

        // The time is set on every bind, whether or not there is an avatar.
        mTimeView.setText(mProductInfo.getTime());
    }

    @Override
    public void onClick(View v) {
        // A tap before the first setData does nothing; otherwise the stored item's url opens in a
        // web view with a fixed page title.
        if(mProductInfo != null){
            UiNavigation.startWebViewActivity(getContext(), mProductInfo.url, true,"爆料详情");
        }
    }

    public void setData(HomeListItemInfo data) {

    }
}
