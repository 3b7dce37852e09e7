/*
 * Shows one travel note as a card with a cover image and trimmed title. When an avatar is present,
 * it also shows a round avatar, an optional address label, the user name and the onecount text.
 * The HomeSubjectInfo overload of setData stores the item and binds it through refreshProductView;
 * only that overload sets the item a click acts on. The HomeItemInfo overload binds its fields
 * directly without storing anything. A click on a stored item that has an id opens a web view of
 * that note's detail page.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnemex.travel.R;
import com.alnemex.travel.model.HomeListItemInfo;
import com.alnemex.travel.model.HomeSubjectInfo;
import com.alnemex.travel.model.home.HomeItemInfo;
import com.alnemex.travel.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;

public class HomeTabItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView mProductImageView;
    private TextView mProductNameView;

    private SimpleDraweeView mUserIconView;
    private TextView mLabelView;

    private TextView mUserNameView;
    private TextView mZanView;
    private int mPaddingGap = UIUtils.dp2px(5);


    private HomeSubjectInfo mItemInfo;

    public HomeTabItemView(Context context) {
        this(context, null);
    }

    public HomeTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view itself and makes the whole card its own click target.
     */
    public HomeTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_tab_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mProductNameView = (TextView) findViewById(R.id.product_name_view);

        mUserIconView = findViewById(R.id.user_icon_view);
        mLabelView = (TextView) findViewById(R.id.label_view);
        mUserNameView = (TextView) findViewById(R.id.user_name_view);
        mZanView = (TextView) findViewById(R.id.zan_view);
        setOnClickListener(this);

    }

    /**
     * Null is stored too. refreshProductView then binds nothing, so the old contents stay on
     * screen while clicks stop responding.
     */
    public void setData(HomeSubjectInfo productInfo) {
        mItemInfo = productInfo;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mItemInfo == null) {
            return;
        }

        Glide.with(this)
                .load(mItemInfo.getImageUrl())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mProductImageView);


        mProductNameView.setText(mItemInfo.title == null ? "" : mItemInfo.title.trim());

        // A present avatar gates all the user fields. With a null avatar, the label, name and
        // count views keep whatever they showed before.
        if(null != mItemInfo.avatar) {

            // The avatar is cropped to a circle, and a failed load shows the ic_guide_head1
            // drawable rather than the generic placeholder.
            Glide.with(this)
                    .load(mItemInfo.avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.ic_guide_head1)
                    .fallback(R.drawable.ic_guide_head1)
                    .into(mUserIconView);

            mLabelView.setText(mItemInfo.address);
            // The label is hidden when the address is null or empty.
            mLabelView.setVisibility(TextUtils.isEmpty(mItemInfo.address) ? GONE : VISIBLE);

            mUserNameView.setText(mItemInfo.username);

            mZanView.setText(mItemInfo.onecount);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemInfo != null && mItemInfo.id != null) {

            // The detail URL is the fixed prefix followed by the id, so id "123" ends the URL with
            // "/detail/123".
            String url = "http://app.travel.example/apps/mty/detail/" + mItemInfo.id;

            UiNavigation.startWebViewActivity(getContext(), url, true, "游记详情");
        }
    }

    public void setData(HomeListItemInfo info) {}

    /**
     * Binds a search result: image, title, avatar, label and user name. The card opens nothing.
     */
    public void setData(HomeItemInfo info) {
        // info is dereferenced without a check, so this overload needs a non-null argument.
        Glide.with(this)
                .load(info.image)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mProductImageView);
        mProductNameView.setText(info.title == null ? "" : info.title.trim());
        // Unlike refreshProductView, this always loads the avatar; a null head_image shows the
        // ic_guide_head1 fallback.
        Glide.with(this)
                .load(info.head_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.ic_guide_head1)
                .fallback(R.drawable.ic_guide_head1)
                .into(mUserIconView);
        mLabelView.setText(info.label);
        // The label is shown only when it is non-empty.
        mLabelView.setVisibility(TextUtils.isEmpty(info.label) ? GONE : VISIBLE);
        mUserNameView.setText(info.user_name);
    }

}
