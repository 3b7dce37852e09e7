/*
 * Shows one product as a card with its image, trimmed name, coupon and commission badges, sale
 * price and struck-through market price. Tapping the card opens the coupon link for the product's
 * goodsId. setData stores the product in mProductInfo and calls refreshProductView, which rebinds
 * every child view from that stored object. onClick reads the same stored object, so a click acts
 * on whatever was bound last.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnemex.travel.R;
import com.alnemex.travel.api.CouponLinkApi;
import com.alnemex.travel.model.home.MYProductInfo;
import com.alnemex.travel.utils.MYDecimalFormat;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.DeleteLineTextView;

public class HomeProductItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView mProductImageView;
    private TextView mProductNameView;

    private TextView mCouponView;
    private TextView mCommissionView;

    private TextView mPriceView;
    private DeleteLineTextView mOriginalSalePrice;
    private int mPaddingGap = UIUtils.dp2px(5);


    private MYProductInfo mProductInfo;

    public HomeProductItemView(Context context) {
        this(context, null);
    }

    public HomeProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this LinearLayout itself, so the lookups below find children inside
     * the card, and the whole card becomes one click target.
     */
    public HomeProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_product_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mProductNameView = (TextView) findViewById(R.id.product_name_view);
        mCouponView = (TextView) findViewById(R.id.coupon_view);
        mCommissionView = (TextView) findViewById(R.id.commission_view);
        mPriceView = (TextView) findViewById(R.id.product_price_view);
        mOriginalSalePrice = (DeleteLineTextView) findViewById(R.id.original_sale_price);
        setOnClickListener(this);
    }

    /**
     * Null input is ignored rather than clearing the card, so the card keeps showing its previous
     * product and that product's click target.
     */
    public void setData(MYProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        mProductInfo = productInfo;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mProductInfo == null) {
            return;
        }

        // The same placeholder drawable is shown while loading, when the load fails, and when
        // getFirstPic returns null.
        Glide.with(this)
                .load(mProductInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mProductImageView);

        mProductNameView.setText(mProductInfo.name == null ? "" : mProductInfo.name.trim());

        // The text is built even when the badge is hidden. For example, a coupon of 5 shows "券 ",
        // then the currency flag, then the formatted 5. A coupon of 0 or less hides the badge.
        String couponText = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.coupon);
        mCouponView.setText(couponText);
        mCouponView.setVisibility(mProductInfo.coupon <= 0 ? View.GONE : View.VISIBLE);

        String commissionText = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.commission);
        mCommissionView.setVisibility(mProductInfo.commission <= 0 ? View.GONE : View.VISIBLE);
        mCommissionView.setText(commissionText);

        // Visibility depends on the raw market_price field being positive, but the text always
        // comes from getMarketPrice.
        mOriginalSalePrice.setVisibility(mProductInfo.market_price > 0 ? View.VISIBLE : View.GONE);
        mOriginalSalePrice.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getMarketPrice());

        mPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until setData has supplied a product with a non-empty goodsId.
        if (mProductInfo != null && !TextUtils.isEmpty(mProductInfo.goodsId)) {
            CouponLinkApi.openCouponLink(getContext(), mProductInfo.goodsId);
        }
    }

}
