/*
 * Loads one product by the goodsId extra, fills the detail views when the reply arrives, and opens
 * the coupon link when the coupon button is tapped. The same id feeds both requests. onCreate sets
 * every view field before the first request goes out, so the success handler can use them.
 */
package com.alnemex.travel.module.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.api.CouponLinkApi;
import com.alnemex.travel.api.ProductListApi;
import com.alnemex.travel.dto.ProductInfoDTO;
import com.alnemex.travel.model.home.MYProductInfo;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.mia.commons.utils.MiaTextUtils;

/**
 * 商品详情: images, name, prices and the coupon, whose button opens the coupon link.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    private ProductImageView mImageView;
    private TextView mNameView;
    private TextView mSalePriceView;
    private TextView mMarketPriceView;
    private TextView mCouponPriceView;
    private TextView mCouponTimeView;
    private String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_activity);
        mGoodsId = getIntent().getStringExtra("goodsId");
        // Runs after setContentView because the header is looked up in the inflated layout. The
        // layout must hold common_header, since the override uses mHeader without a null check.
        initTitleBar();
        mImageView = (ProductImageView) findViewById(R.id.product_image_view);
        mNameView = (TextView) findViewById(R.id.name_view);
        mSalePriceView = (TextView) findViewById(R.id.sale_price_view);
        mMarketPriceView = (TextView) findViewById(R.id.market_price_view);
        mCouponPriceView = (TextView) findViewById(R.id.coupon_price_view);
        mCouponTimeView = (TextView) findViewById(R.id.coupon_time_view);
        findViewById(R.id.coupon_button).setOnClickListener(this);
        requestProductInfo();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("商品详情");
    }

    private void requestProductInfo() {
        ProductListApi.getProductInfo(mGoodsId, new HttpDelegate<ProductInfoDTO>() {
            @Override
            public void onRequestSuccess(ProductInfoDTO dto) {
                super.onRequestSuccess(dto);
                showProduct(dto.data);
            }
        });
    }

    private void showProduct(MYProductInfo info) {
        // A reply without data leaves the views as they were laid out.
        if (info == null) {
            return;
        }
        // Every price is prefixed with the currency sign from resources. The coupon line adds the
        // word for coupon, and the time line adds the word for validity period.
        String rmb = MiaTextUtils.getString(R.string.rmb_flag);
        mImageView.setData(info);
        mNameView.setText(info.title);
        mSalePriceView.setText(rmb + info.getSalePrice());
        mMarketPriceView.setText(rmb + info.getMarketPrice());
        mCouponPriceView.setText(rmb + info.getCouponPrice() + "优惠券");
        mCouponTimeView.setText("有效期 " + info.getCouponTime());
    }

    @Override
    public void onClick(View v) {
        // Only the coupon button registers this listener, so each click sends a fresh request for
        // the coupon link.
        CouponLinkApi.openCouponLink(this, mGoodsId);
    }
}
