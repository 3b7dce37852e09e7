/*
 * Horizontally scrolling strip of promotion entries, laid out in columns that each hold a top and
 * a bottom entry (HomeOperationColumnItemView), with a scroll bar that follows the scrolling.
 * fillData sets the column count, rebuilds the layout manager, copies the list into mList and
 * redraws, and MyAdapter maps each column position to the indexes of its two entries. Each column
 * is (screen width − mContentMargin) / COLUMN_COUNT wide, and the width is recomputed on every
 * bind, so setContentMargin takes effect when columns are next bound.
 */
package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.model.MYPromote;
import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;

public class HomeOperationColumnView extends FrameLayout {
    public static interface OnFunctionAreaItemClick {
        public void onItemClick(MYPromote promote);
    }

    private RecyclerView mRecyclerView;
    private int mContentMargin;
    private int mTextColor;
    /**
     * Number of columns across the screen; the initial 5 is replaced by fillData, which the
     * two-argument overload calls with 4.
     */
    private int COLUMN_COUNT = 5;
    private GrouponHorizontalScrollBar mScrollBar;
    private ArrayList<MYPromote> mList = new ArrayList<>();
    private MyAdapter mAdapter;
    private OnFunctionAreaItemClick mClickListener;

    public HomeOperationColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public HomeOperationColumnView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.home_operation_column_view, this);
        mScrollBar = (GrouponHorizontalScrollBar) findViewById(R.id.scroll_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.operation_column_list);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes each scroll step dx on to the scroll bar.
                mScrollBar.setScrollX(dx);
            }
        });
        refreshViewWidth();
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The default item params read COLUMN_COUNT and mContentMargin; for example, a 1080 px screen
     * with a 40 px margin and 4 columns gives 260 px per column.
     */
    private void refreshViewWidth() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / COLUMN_COUNT,
                        LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public void fillData(ArrayList<MYPromote> data, int textColor, int columnCount) {
        // A null or empty list hides the whole strip.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        COLUMN_COUNT = columnCount;
        refreshViewWidth();
        mTextColor = textColor;
        setVisibility(VISIBLE);
        // The scroll bar appears only when the items overflow the first 2 × COLUMN_COUNT slots. It
        // gets the visible and the total column counts; 11 items give ceil(5.5) = 6 columns.
        mScrollBar.setVisibility(data != null && data.size() > COLUMN_COUNT * 2 ? VISIBLE : GONE);
        mScrollBar.fillData(COLUMN_COUNT, (int) Math.ceil(data.size() / 2f));
        mList.clear();
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void fillData(ArrayList<MYPromote> data, int textColor) {
        fillData(data, textColor, 4);
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private void setLayoutParam(View view) {
            RecyclerView.LayoutParams lp =
                    new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / COLUMN_COUNT,
                            LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeOperationColumnItemView view = new HomeOperationColumnItemView(getContext());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The top index is position and bottomPos is the bottom index. With at most
            // COLUMN_COUNT items, bottomPos equals the size, which is past the end, so each column
            // has only a top entry.
            int bottomPos;
            if (mList.size() <= COLUMN_COUNT) {
                bottomPos = mList.size();
            } else if (mList.size() <= COLUMN_COUNT * 2) {
                // With C to 2C items, the first C items form the top row and the rest form the
                // bottom row. For example, C = 4 with 6 items gives columns 0/4, 1/5, 2 and 3.
                bottomPos = COLUMN_COUNT + position;
            } else {
                // Beyond 2C items, column i < C pairs i with C + i, which covers indexes 0 to 2C −
                // 1, and column p ≥ C shows 2p over 2p + 1. For example, C = 4 with 11 items:
                // column 4 shows 8/9 and column 5 shows 10 alone.
                if (position >= COLUMN_COUNT) {
                    // past the first columns, items are laid out in top/bottom pairs
                    position *= 2;
                    bottomPos = position + 1;
                } else {
                    bottomPos = COLUMN_COUNT + position;
                }
            }

            HomeOperationColumnItemView view = (HomeOperationColumnItemView) holder.itemView;
            // Widths are set again on every bind, so a changed column count also reaches recycled
            // views.
            setLayoutParam(view);
            MYPromote top = mList.get(position);
            MYPromote bottom = null;
            if (bottomPos < mList.size()) {
                bottom = mList.get(bottomPos);
            }
            view.setTextColor(mTextColor);
            view.fillData(top, bottom);
            // The listener is handed over on each bind, so a later setListener reaches only
            // columns bound afterwards.
            view.setListener(mClickListener);
        }

        @Override
        public int getItemCount() {
            // Column count: the size when it is at most C, C when it is up to 2C, and otherwise
            // half the size rounded up; for example, C = 4 with 11 items gives 6.
            return mList.size() <= COLUMN_COUNT ? mList.size() :
                    (mList.size() < COLUMN_COUNT * 2 ? COLUMN_COUNT : ((mList.size() + 1) / 2));
        }
    }

    public void setContentMargin(int margin) {
        mContentMargin = margin;
    }

    public void setListener(OnFunctionAreaItemClick clickAction) {
        mClickListener = clickAction;

    }
}
