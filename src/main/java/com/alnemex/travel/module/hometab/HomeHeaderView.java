/*
 * Builds the home list header: a banner carousel above three image tiles, each with a caption.
 * Banner lists arrive from two places: setBannerData, which the list fragment calls with each
 * page, and the request sent by refreshHeaderData. Each source replaces mBanners only when its
 * list is non-empty, and refreshBannerView then pushes the URL list into the BannerView. The
 * carousel's item adapter and click listener both index mBanners by position, so the URLs in the
 * carousel and mBanners must come from the same list. setImage fills the tiles and tags each one
 * with its PlayMapListInfo, which onClick reads back to open a web page.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnemex.travel.R;
import com.alnemex.travel.api.HomeActivityListApi;
import com.alnemex.travel.api.HomeBannerInfoApi;
import com.alnemex.travel.dto.HomeActivityListDTO;
import com.alnemex.travel.dto.HomeBannerInfoDTO;
import com.alnemex.travel.model.PlayMapListInfo;
import com.alnemex.travel.model.home.HomeActivityListInfo;
import com.alnemex.travel.model.home.HomeBannerInfo;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.BannerView;

import java.util.ArrayList;

public class HomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.banner_view)
    BannerView mBannerView;
    /**
     * Null until the first non-empty list arrives; getImageUrl, the item adapter and onItemClick
     * all read it by position.
     */
    private ArrayList<HomeBannerInfo> mBanners;
    /**
     * Parallel to mTitleViews: slot i of each array is one tile and its caption, and there are
     * three slots.
     */
    private SimpleDraweeView[] mImages;
    private TextView[] mTitleViews;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout is inflated into this view before binding, so that banner_view exists when
        // ButterKnife assigns mBannerView.
        inflate(context, R.layout.home_headre_view, this);
        ButterKnife.bind(this);

        // Each tile and caption is found by an id resolved from a name built from the slot index
        // (image_0 to image_2, title_view_0 to title_view_2), and each starts hidden until
        // setImage fills it.
        mImages = new SimpleDraweeView[3];
        mTitleViews = new TextView[3];
        for (int i = 0; i < mImages.length; i++) {
            mImages[i] = (SimpleDraweeView) findViewById(UIUtils.getIdByName("image_" + i));
            mImages[i].setVisibility(GONE);
            mImages[i].setOnClickListener(this);
            mTitleViews[i] = (TextView) findViewById(UIUtils.getIdByName("title_view_" + i));
            mTitleViews[i].setVisibility(GONE);
        }

        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);
        mBannerView.setOnItemClickListener(this);
        // The adapter ignores the string it is given and builds the page from mBanners at the same
        // position, so it relies on mBanners matching the list last passed to setData.
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String s, int position) {
                return initiateBannerView(context, mBanners.get(position));
            }
        });
    }

    /**
     * The place_holder drawable is set as the background, so it sits behind the image that Glide
     * loads into the view.
     */
    private View initiateBannerView(final Context context, HomeBannerInfo info) {
        ImageView imageView = new ImageView(context);
        imageView.setBackground(getResources().getDrawable(R.drawable.place_holder));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(info.getImageUrl()).into(imageView);

        return imageView;
    }

    /**
     * Stores a non-empty banner list, as refreshHeaderData does, and redraws the carousel from
     * mBanners.
     */
    public void setBannerData(ArrayList<HomeBannerInfo> banners) {
        if (banners != null && !banners.isEmpty()) {
            mBanners = banners;
        }
        // The carousel is refreshed even when the new list was null or empty, in which case it
        // gets the URLs of the banners already held.
        refreshBannerView();
    }

    /**
     * Shows one tile per entry, up to three. With two entries, slots 0 and 1 are shown and filled,
     * and slot 2 is hidden. A null or empty list returns early and leaves the tiles as they were.
     */
    public void setImage(ArrayList<PlayMapListInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        for (int i = 0; i < mImages.length; i++) {
            SimpleDraweeView view = mImages[i];
            TextView titleView = mTitleViews[i];
            if (i >= infos.size()) {
                view.setVisibility(GONE);
                titleView.setVisibility(GONE);
                continue;
            }

            view.setVisibility(VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            PlayMapListInfo info = infos.get(i);
            // A null entry leaves its tile visible, still holding the image, tag and caption it
            // had before.
            if (info == null) {
                continue;
            }
            Glide.with(this).load(info.avatar).apply(getOptions()).into(view);
            // onClick reads this tag back to build the page it opens.
            view.setTag(info);
            titleView.setText(info.title);
        }
    }

    public void refreshHeaderData() {
        // The banner request and the activity-list request are sent independently of each other;
        // the banner callback keeps the current banners when the server returns none.
        HomeBannerInfoApi.getMZHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO homeBannerInfoDTO) {
                super.onRequestSuccess(homeBannerInfoDTO);

                ArrayList<HomeBannerInfo> banners = homeBannerInfoDTO.data;
                if (banners == null || banners.isEmpty()) {
                    return;
                }

                mBanners = banners;
                refreshBannerView();
            }
        });

        HomeActivityListApi.getActivityList(1, new HttpDelegate<HomeActivityListDTO>() {

            @Override
            public void onRequestSuccess(HomeActivityListDTO homeActivityListDTO) {
                ArrayList<HomeActivityListInfo> infos = homeActivityListDTO.data;
            }
        });
    }

    private void refreshBannerView() {
        // With no banners the carousel is hidden, and getImageUrl returns null, which is then
        // passed to setData.
        mBannerView.setVisibility(mBanners == null || mBanners.isEmpty() ? GONE : VISIBLE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(4.15f);
    }

    /**
     * Works like setImage without the captions: it loads image_url into each tile and tags the
     * tile with its HomeActivityListInfo.
     */
    private void refreshActivityView(ArrayList<HomeActivityListInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }

        for (int i = 0; i < mImages.length; i++) {
            SimpleDraweeView view = mImages[i];
            if (i >= infos.size()) {
                view.setVisibility(GONE);
                continue;
            }

            view.setVisibility(VISIBLE);
            HomeActivityListInfo info = infos.get(i);
            if (info == null) {
                continue;
            }
            Glide.with(this).load(info.image_url).apply(getOptions()).into(view);
            view.setTag(info);
        }
    }

    /**
     * Returns one URL per banner in list order, so carousel position i matches mBanners index i.
     * Returns null when there are no banners.
     */
    public ArrayList<String> getImageUrl() {
        if (mBanners == null || mBanners.isEmpty()) {
            return null;
        }

        ArrayList<String> images = new ArrayList<>();
        for (HomeBannerInfo info : mBanners) {
            images.add(info.getImageUrl());
        }
        return images;
    }

    private RequestOptions getOptions() {
        // Builds a new options object on each call, with a 16 px rounded-corner bitmap transform.
        return RequestOptions.bitmapTransform(new RoundedCorners(16));
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into mBanners.
        HomeBannerInfo info = mBanners.get(position);
        UiNavigation.startWebViewActivity(getContext(), info.getTargetUrl(), true, "资讯详情");
    }

    @Override
    public void onClick(View v) {
        // The tag is set by setImage. A tile that has never been filled has no tag, so the tap is
        // ignored.
        PlayMapListInfo info = (PlayMapListInfo) v.getTag();
        if (info == null) {
            return;
        }

        String url = "http://map.example/lazymap/" + info.id + ".html#/";
        UiNavigation.startWebViewActivity(getContext(), url, true, "懒人地图");
    }
}
