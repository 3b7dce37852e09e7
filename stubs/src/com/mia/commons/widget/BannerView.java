// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** A pager of item views with indicator dots; it can loop and slide on by itself. */
public class BannerView extends FrameLayout {

    public interface ItemAdapter {
        View getItem(Context context, String data, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int PLAY_INTERVAL = 3000;
    /** In loop mode the pager gets this many copies of the list and starts in the middle. */
    private static final int LOOP_COPIES = 200;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private List<String> mData = new ArrayList<>();
    private ItemAdapter mItemAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoPlay;
    private boolean mLoop;
    private float mAspectRatio;
    private int mDotColor = 0x80ffffff;
    private int mDotSelectedColor = 0xffffffff;

    private final Runnable mPlayNext = new Runnable() {
        @Override
        public void run() {
            int count = mPager.getAdapter().getCount();
            if (count > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            }
            schedule();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mLoop && mData.size() > 1 ? mData.size() * LOOP_COPIES : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int index = position % mData.size();
                View item = mItemAdapter.getItem(getContext(), mData.get(index), index);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(index);
                        }
                    }
                });
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
        addView(mPager);
        mDots = new LinearLayout(context);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setItemAdapter(ItemAdapter adapter) {
        mItemAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setLoopSlide(boolean loop) {
        mLoop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedule();
    }

    /** Width divided by height; the height follows the width. */
    public void setContentAspectRatio(float ratio) {
        mAspectRatio = ratio;
        requestLayout();
    }

    public void setIndicatorDotColor(int color, int selectedColor) {
        mDotColor = color;
        mDotSelectedColor = selectedColor;
        updateDots();
    }

    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(mLoop && mData.size() > 1 ? mData.size() * LOOP_COPIES / 2 : 0, false);
        mDots.removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; mData.size() > 1 && i < mData.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, size);
            mDots.addView(dot, lp);
        }
        updateDots();
        schedule();
    }

    private void updateDots() {
        int selected = mData.isEmpty() ? 0 : mPager.getCurrentItem() % mData.size();
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((GradientDrawable) mDots.getChildAt(i).getBackground()).setColor(i == selected ? mDotSelectedColor : mDotColor);
        }
    }

    private void schedule() {
        removeCallbacks(mPlayNext);
        if (mAutoPlay && mData.size() > 1) {
            postDelayed(mPlayNext, PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hold the slide show while a finger is down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayNext);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (MeasureSpec.getSize(widthMeasureSpec) / mAspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
