/*
 * Shows a product's top images as a looping, square image carousel. setData takes the list from
 * the product info, keeps it in mImageList and hands it to the BannerView. The banner's item
 * adapter then builds each page by reading mImageList at the page position and loading that URL
 * with Glide over a placeholder background. A null product leaves the carousel as it was.
 */
package com.alnemex.travel.module.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnemex.travel.R;
import com.alnemex.travel.model.home.MYProductInfo;
import com.mia.commons.widget.BannerView;

import java.util.List;

public class ProductImageView extends FrameLayout {
    private BannerView mBannerView;
    /**
     * Read by the item adapter for every page, so it must hold the same list the banner was given;
     * setData assigns it before calling mBannerView.setData.
     */
    private List<String> mImageList;

    public ProductImageView(Context context) {
        this(context, null);
    }

    public ProductImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBannerView = new BannerView(context);
        mBannerView.setLoopSlide(true);
        // Aspect ratio 1 makes each page as tall as it is wide.
        mBannerView.setContentAspectRatio(1f);
        mBannerView.setIndicatorDotColor(0xffc8c8c8, getContext().getResources().getColor(R.color.app_color));
        mBannerView.setItemAdapter(new BannerView.ItemAdapter(){

            @Override
            public View getItem(Context context, String imageUrl, int pos) {
                // Builds the page from mImageList at pos rather than from the imageUrl argument.
                return initiateBannerView(context, mImageList.get(pos));
            }
        });
        addView(mBannerView);
    }

    private View initiateBannerView(Context context, String coverUrl) {
        ImageView imageView = new ImageView(context);
        // The placeholder drawable sits behind the image, so it shows until Glide sets the loaded
        // picture.
        imageView.setBackground(getResources().getDrawable(R.drawable.place_holder));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(coverUrl).into(imageView);
        return imageView;
    }

    public void setData(MYProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }

        mImageList = productInfo.getTopImageList();
        mBannerView.setData(mImageList);
    }
}
