/*
 * Shows one recommendation module: its title, its books as HomeRecommendItemView tiles in a
 * three-column grid, and a look-more link. setData stores the module id and hands the book list to
 * the inner adapter, which redraws the grid. The look-more click opens the full book list for
 * whatever id the last setData stored.
 */
package com.alnemex.travel.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnemex.travel.R;
import com.alnemex.travel.model.BookInfo;
import com.alnemex.travel.model.HomeRecommendInfo;
import com.alnemex.travel.utils.UiNavigation;

import java.util.ArrayList;

public class HomeRecommendModuleView extends LinearLayout {
    @BindView(R.id.module_title_view)
    TextView mTitleView;
    @BindView(R.id.module_list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.module_look_more_view)
    TextView mLooKMoreView;


    private MYAdapter mAdapter;
    /**
     * Read at click time by the look-more listener; it stays null until the first non-null
     * setData.
     */
    private String mRecommendId;

    public HomeRecommendModuleView(Context context) {
        this(context, null);
    }

    public HomeRecommendModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_recommend_module_view, this);
        ButterKnife.bind(this);

        setOrientation(VERTICAL);

        // Three columns: for example, 7 books fill two full rows and leave one tile in a third
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new MYAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mLooKMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the id current at the moment of the click, so a recycled module opens the
                // list of the module it now shows.
                UiNavigation.startRecommendBookList(getContext(),mRecommendId);
            }
        });
    }

    public void setData(HomeRecommendInfo recommendInfo) {
        // A null module leaves the title, id and grid of the previous module unchanged.
        if (recommendInfo == null){
            return;
        }
        mRecommendId = recommendInfo.recommendId;
        mTitleView.setText(recommendInfo.title);
        // A null book list shows an empty grid, because getItemCount returns 0 for null.
        mAdapter.setData(recommendInfo.books);

    }

    /**
     * Plain RecyclerView adapter over the module's books; one tile per book.
     */
    class MYAdapter extends RecyclerView.Adapter{
        public ArrayList<BookInfo> mBookInfoList;

        /**
         * Replaces the whole list and redraws every tile; the list is stored, not copied.
         */
        public void setData(ArrayList<BookInfo> bookInfoList) {
            mBookInfoList = bookInfoList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; every
            // row is a new tile built in code.
            return new RecyclerView.ViewHolder(new HomeRecommendItemView(parent.getContext())){};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeRecommendItemView recommendItemView = (HomeRecommendItemView) holder.itemView;
            recommendItemView.setData(mBookInfoList.get(position));
            // New grid params on each bind make the tile fill its cell's width, and the gravity
            // centres its content horizontally within that width.
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(
                    GridLayoutManager.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            recommendItemView.setGravity(Gravity.CENTER_HORIZONTAL);
            recommendItemView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the grid stays empty before the first setData.
            return mBookInfoList == null ? 0 : mBookInfoList.size();
        }
    }
}
