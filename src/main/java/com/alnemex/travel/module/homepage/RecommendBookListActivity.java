/*
 * Shows a recommendation's books in a list that loads pages on demand. onCreate shows the loading
 * view and asks for page 1. After that, the adapter's load-more callback and the error retry both
 * call loadData, and its loading flag keeps requests to one at a time. Each reply with data adds
 * rows, advances the page counter and tells the adapter whether more pages remain.
 */
package com.alnemex.travel.module.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnemex.travel.R;
import com.alnemex.travel.api.RecommendBookListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.RecommendBookListDTO;
import com.alnemex.travel.model.BookInfo;
import com.alnemex.travel.model.MYData;
import com.alnemex.travel.model.RecommendBookList;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * All books of one recommendation, page by page until the server says there are no more. The
 * title is the list's title.
 */
public class RecommendBookListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener {
    private MYPageLoadingView mPageLoadingView;
    private MYAdapter mAdapter;
    private String mRecommendId;
    /**
     * Holds the next page to ask for. It moves only after a reply with data, so a retry asks for
     * the same page again.
     */
    private int mPageCount = 1;
    /**
     * True while a request is out, and cleared in onRequestFinish.
     */
    private boolean mIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_book_list_activity);
        initTitleBar();
        mRecommendId = getIntent().getStringExtra("recommendId");

        mPageLoadingView = (MYPageLoadingView) findViewById(R.id.page_loading_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MYAdapter(new ArrayList<MYData>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);
        mPageLoadingView.setContentView(recyclerView);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mPageLoadingView.showLoading();
        loadData();
    }

    private void loadData() {
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        RecommendBookListApi.getRecommendList(mRecommendId, mPageCount, new HttpDelegate<RecommendBookListDTO>() {
            @Override
            public void onRequestSuccess(RecommendBookListDTO dto) {
                RecommendBookList bookList = dto.data;
                // A reply without data stops further load-more requests and leaves the page
                // counter where it was.
                if (bookList == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }

                mHeader.getTitleTextView().setText(bookList.title);
                if (bookList.books != null) {
                    mAdapter.addData(bookList.books);
                }
                // For example, after page 1 arrives the counter is 2, so the next load-more asks
                // for page 2.
                mPageCount++;
                // loadMoreComplete lets the adapter ask again at the bottom, while loadMoreEnd
                // stops further requests.
                if (bookList.hasMore) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestFinish() {
                // Clears the guard so the next load-more or retry can send a request.
                mIsLoading = false;
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                // With no rows yet the whole page shows the error and its retry.
                if (mAdapter.getData().isEmpty()) {
                    mPageLoadingView.showNetworkError();
                } else {
                    // With rows already shown, the default handling runs and the footer offers a
                    // retry of the same page.
                    super.onRequestError(dto);
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures take the same path as server errors, with no dto.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        // Retries the page held in mPageCount, which a failure left unchanged.
        loadData();
    }

    /**
     * Binds each item to a RecommendBookItemView that is built in code rather than inflated.
     */
    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        public MYAdapter(List<MYData> data) {
            super(R.layout.recommend_book_item_view, data);
        }

        /**
         * The view cast holds because getItemView builds a RecommendBookItemView for this
         * adapter's layout id, and every item must be a BookInfo.
         */
        @Override
        protected void convert(BaseViewHolder holder, MYData item) {
            ((RecommendBookItemView) holder.itemView).setData((BookInfo) item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (layoutResId == R.layout.recommend_book_item_view) {
                return new RecommendBookItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
