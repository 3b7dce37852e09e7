/*
 * Shows one server-supplied advertisement image with an optional close button. refreshView
 * requests the ad page data and, on success, either hides the image or loads it with Glide and
 * keeps the ad's link. A click on the image opens that link in a web view, while the close button
 * hides the whole banner. Both clicks go through the shared onClick.
 */
package com.alnemex.travel.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnemex.travel.R;
import com.alnemex.travel.api.AdPageDataApi;
import com.alnemex.travel.dto.AdPagesDto;
import com.alnemex.travel.model.AdPagesModel;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.utils.UiNavigation;

public class HomeBannerView extends FrameLayout implements View.OnClickListener {
    private ImageView mImageView;
    private View mCloseView;
    /**
     * Link from the last successful response that had an image; it stays null until then, so image
     * clicks do nothing.
     */
    private String mUrl;

    public HomeBannerView(Context context) {
        this(context,null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_branner_view,this);

        mImageView = (ImageView) findViewById(R.id.image_view);
        mCloseView = findViewById(R.id.close_brn);
        mImageView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
    }

    /**
     * Reveals the close button; its starting visibility comes from the inflated layout.
     */
    public void showCloseBtn(){
        mCloseView.setVisibility(View.VISIBLE);
    }

    /**
     * Asynchronous: the view updates only when the request succeeds. The two overrides turn off
     * error display and return true from skipServerRepair.
     */
    public void refreshView() {
        AdPageDataApi.getAdPageData("1003403000001", new HttpDelegate<AdPagesDto>() {

            @Override
            protected boolean needShowError() {
                return false;
            }

            @Override
            public boolean skipServerRepair() {
                return true;
            }

            @Override
            public void onRequestSuccess(AdPagesDto dto) {
                AdPagesModel dataModel = dto.data;
                // A missing model or an empty image URL hides only the image, not the banner view
                // itself.
                if(dataModel == null || TextUtils.isEmpty(dataModel.imageUrl)){
                    mImageView.setVisibility(GONE);
                }else{
                    mImageView.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(dataModel.imageUrl).into(mImageView);
                    mUrl = dataModel.downloadUrl;

                }
            }
        });
    }

    /**
     * Clicks on the close button and on the image share this handler; any id other than the close
     * button counts as an image click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_brn:
                mImageView.setVisibility(GONE);
                // Hides the banner itself, not just the image. Nothing in this class makes it
                // visible again.
                setVisibility(GONE);
                break;

            default:
                if(!TextUtils.isEmpty(mUrl)){
                    UiNavigation.startWebViewActivity(getContext(),mUrl);
                }
        }
    }
}
