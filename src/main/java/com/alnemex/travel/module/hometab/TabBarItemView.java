/*
 * One tab in a tab bar: an icon and caption, a badge shown either as a number or as a plain dot,
 * and an optional top image. While selected, the top image replaces the icon and caption and pops
 * in with a scale animation. setIcon supplies server images and a title; before that,
 * setDefaultIconAndText provides a placeholder icon and text. setSelected and setIcon both call
 * refreshIcon. It either loads the selected or unselected image, or in top-view mode keeps the
 * unselected icon and loads the selected image into the top view.
 */
package com.alnemex.travel.module.hometab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnemex.travel.R;
import com.alnemex.travel.model.MYTabBarIcon;
import com.mia.commons.image.ImageLoader;

public class TabBarItemView extends FrameLayout {
    private SimpleDraweeView mIconView;
    private TextView mTextView;
    private TextView mBadgeNumberView;
    private View mBadgeDotView;

    /**
     * When false, any positive badge count shows the dot instead of the digits.
     */
    private boolean mBadgeNumberMode = true;
    private boolean mShowTopViewWhenSelected;
    private ImageView mTopView;
    private MYTabBarIcon mIcon;
    private boolean mShowRecommendIconView;

    public TabBarItemView(Context context) {
        this(context, null);
    }

    public TabBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tab_bar_item, this);
        mIconView = (SimpleDraweeView) findViewById(R.id.tab_item_icon);
        mTextView = (TextView) findViewById(R.id.tab_item_text);
        mBadgeNumberView = (TextView) findViewById(R.id.tab_item_badge_number);
        mBadgeDotView = findViewById(R.id.tab_item_badge_dot);
        mTopView = (ImageView) findViewById(R.id.tab_item_top_view);
        // The tab starts with no badge, because a count of 0 hides both the number and the dot.
        setBadgeNumber(0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshIcon();
        // The top view is toggled only in top-view mode, so a plain tab never hides its icon and
        // caption.
        if (mShowTopViewWhenSelected) {
            showTopView(selected);
        }
    }
    /**
     * 如果没有网络数据,则显示默认数据
     *
     * @param defaultIconResId
     * @param defaultIconText
     */
    public void setDefaultIconAndText(int defaultIconResId, String defaultIconText) {
        mTextView.setText(defaultIconText);
        mIconView.getHierarchy().setPlaceholderImage(defaultIconResId, ScalingUtils.ScaleType.CENTER_INSIDE);
    }


    /**
     * 被选中时候是否显示顶部区域,顶部区域并不会放大显示
     *
     * @param showTopViewWhenSelected
     */
    public void showTopViewWhenSelected(boolean showTopViewWhenSelected) {
        this.mShowTopViewWhenSelected = showTopViewWhenSelected;
        // Applies the mode at once: turning it on for the selected tab swaps in the top view, and
        // turning it off restores the icon and caption.
        showTopView(showTopViewWhenSelected && isSelected());
    }

    /**
     * 是否开启徽标数字模式,int型有最大值,有时候的需求不会有数字,而只是一个红色点,这时关闭这个模式
     *
     * @param badgeNumberMode
     */
    public void setBadgeNumberMode(boolean badgeNumberMode) {
        // Takes effect at the next setBadgeNumber, because showBadge reads the flag only then.
        this.mBadgeNumberMode = badgeNumberMode;
    }

    public void setBadgeNumber(int number) {
        // 显示99+格式
        mBadgeNumberView.setText(number > 99 ? "99+" : "" + number);
        showBadge(number > 0);
    }

    private void showBadge(boolean show) {
        // For a positive count exactly one of the number and the dot shows, chosen by the mode;
        // for any other count neither shows.
        mBadgeNumberView.setVisibility(show && mBadgeNumberMode ? VISIBLE : GONE);
        mBadgeDotView.setVisibility(!show || mBadgeNumberMode ? GONE : VISIBLE);
    }

    private void showTopView(boolean show) {
        mTopView.setVisibility(show ? VISIBLE : GONE);
        mIconView.setVisibility(show ? GONE : VISIBLE);
        mTextView.setVisibility(show ? GONE : VISIBLE);
        if (show) {
            executeTopViewAnimation();
        }
    }

    // 顶部图片动画
    private void executeTopViewAnimation() {
        // The keyframes are evenly spaced, so the repeated 0 holds the image at zero scale for the
        // first 150 ms of the 300 ms run, then it grows to full size.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 1.f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 1.f);
        ObjectAnimator.ofPropertyValuesHolder(mTopView, pvhX, pvhY).setDuration(300).start();
    }

    public void setIcon(MYTabBarIcon icon) {
        this.mIcon = icon;
        refreshIcon();
        refreshText();
    }

    public void setTopViewBgColor(int color) {
        mTopView.setBackgroundColor(color);
    }

    /**
     * 设置文字颜色
     *
     * @param color
     */
    public void setTextViewColor(ColorStateList color) {
        mTextView.setTextColor(color);
    }


    private void refreshText() {
        if (mIcon == null) {
            return;
        }
        // An empty title keeps whatever caption is already shown, such as the default text.
        if (!TextUtils.isEmpty(mIcon.title)) {
            mTextView.setText(mIcon.title);
        }
    }

    // 刷新图标
    private void refreshIcon() {
        if (mIcon == null) {
            return;
        }
        // Removes the default placeholder once server images are available.
        mIconView.getHierarchy().setPlaceholderImage(null);
        if (mShowTopViewWhenSelected) {
            String url = mIcon.imageUnselected;
            mIconView.setAspectRatio(1.0f);
            ImageLoader.displayImage(url, mIconView);
            // 顶部图片
            if (mIcon.imageSelected != null) {
                loadTopViewImage(mIcon.imageSelected);
            }
        } else {
            // Without top-view mode the icon itself switches: it uses the selected image when the
            // tab is selected and that image exists, otherwise the unselected one.
            String imageUrl = isSelected() && mIcon.imageSelected != null ? mIcon.imageSelected : mIcon.imageUnselected;
            mIconView.setAspectRatio(1.0f);
            ImageLoader.displayImage(imageUrl, mIconView);
        }
    }

    private void loadTopViewImage(String imageUrl) {
        ImageLoader.loadImage(imageUrl, new ImageLoader.ImagePreloadListener() {
            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // Marking the bitmap as xhdpi makes the ImageView size it as an xhdpi image,
                    // whatever density it was decoded with.
                    if (bitmap.getDensity() != DisplayMetrics.DENSITY_XHIGH) {
                        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                    }
                    mTopView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingFailed() {

            }
        });
    }
}
