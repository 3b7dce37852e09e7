/*
 * Product card for the home list. setData stores a MYProductInfo and fills the image, title,
 * description, two-hour sales line, coupon, commission and prices from it. The stored item is also
 * what a tap on the card reads to open product details by id and goodsId.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnemex.travel.R;
import com.alnemex.travel.model.home.MYProductInfo;
import com.alnemex.travel.utils.MYDecimalFormat;
import com.alnemex.travel.utils.UiNavigation;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;

/**
 * 首页商品
 */
public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener {

    private SimpleDraweeView mSkuImageView;
    private TextView mTitleTextView;
    private TextView mDescTextView;
    private Context mContext;
    private TextView mCouponView;
    private TextView mCommissionView;
    private DeleteLineTextView mSecondKillOrignalPriceView;
    private TextView mSecondKillSalePriceView;
    private TextView mSaleNumView;
    /**
     * Holds the item last passed to setData; it is null until then, which onClick checks.
     */
    private MYProductInfo mCurrentItemInfo;

    public HomeHotProductItemView(Context context) {
        this(context, null);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The layout is inflated into this view before initView, so the lookups there find its
        // children.
        inflate(context, R.layout.home_hot_product_item_view, this);

        initView();
    }

    private void initView() {
        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mDescTextView = findViewById(R.id.desc_textView);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOrignalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);
        mSaleNumView = findViewById(R.id.sale_num_view);
        // The listener is set on the whole card, not on any single child.
        setOnClickListener(this);
    }

    public void setData(MYProductInfo currentItemInfo) {
        mCurrentItemInfo = currentItemInfo;
        showItem();
    }


    /**
     * mCurrentItemInfo must be non-null here: setData(null) would throw at getFirstPic.
     */
    private void showItem() {
        // The placeholder shows while loading, on a failed load, and as the fallback when the URL
        // is null.
        Glide.with(this)
                .load(mCurrentItemInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mSkuImageView);

        // A null or empty title hides the row instead of leaving a blank line; the description
        // below follows the same rule.
        if(!TextUtils.isEmpty(mCurrentItemInfo.title)){
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(mCurrentItemInfo.title);
        } else {
            mTitleTextView.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(mCurrentItemInfo.desc)){
            mDescTextView.setVisibility(VISIBLE);
            mDescTextView.setText(mCurrentItemInfo.desc);
        } else {
            mDescTextView.setVisibility(GONE);
        }

        mSaleNumView.setText("近2小时疯抢" + mCurrentItemInfo.getTwoHoursSales() + "件");
        setSecondKillPrice();
    }

    private void setSecondKillPrice() {
        // The coupon text is built even when it will be hidden. The view shows only for a positive
        // amount; for example, a coupon of 0 is GONE.
        String couponText = MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon);
        mCouponView.setText(couponText);
        mCouponView.setVisibility(mCurrentItemInfo.coupon <= 0 ? GONE : VISIBLE);

        final String commission = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.commission);
        // Same rule as the coupon: a commission of zero or below hides the view.
        mCommissionView.setVisibility(mCurrentItemInfo.commission <= 0 ? GONE : VISIBLE);
        mCommissionView.setText(commission);

        // The struck-through market price shows only when market_price is above zero, while the
        // sale price view is always set.
        mSecondKillOrignalPriceView.setVisibility(!(mCurrentItemInfo.market_price <= 0.0) ? VISIBLE : GONE);
        mSecondKillOrignalPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getMarketPrice());
        mSecondKillSalePriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when there is no item or its goodsId is empty.
        if (mCurrentItemInfo == null || TextUtils.isEmpty(mCurrentItemInfo.goodsId)) {
            return;
        }

        UiNavigation.startProductDetailActivity(getContext(), mCurrentItemInfo.id, mCurrentItemInfo.goodsId);
    }
}
