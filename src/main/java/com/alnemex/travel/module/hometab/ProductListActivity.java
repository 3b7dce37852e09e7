/*
 * Shows one topic's products in a two-column staggered grid, loaded page by page from
 * ProductListApi using the topic id, with pull-to-refresh and load-more at the end of the list.
 * loadData resets to page 1 and is the entry point for the first load, the pull-to-refresh and the
 * error-page retry. Load-more instead calls requestProductList directly with the current page.
 * mIsLoading keeps at most one request in flight, and pageCount holds the next page to ask for.
 * mIsNoMoreData stops load-more once a page comes back empty or the server reports the end.
 */
package com.alnemex.travel.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.alnemex.travel.R;
import com.alnemex.travel.api.ProductListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeProductListDTO;
import com.alnemex.travel.model.home.MYProductInfo;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    /**
     * True from sending a request until its onRequestFinish; while set, requestProductList returns
     * without sending anything.
     */
    private boolean mIsLoading;
    private Call<HomeProductListDTO> mCall;
    /**
     * Next page to request, counting from 1; it advances only after a non-empty page arrives, so a
     * failed page is asked for again.
     */
    private int pageCount;
    private boolean mIsNoMoreData;
    private String mTopicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);
        // Topic id from the launching intent, passed unchanged with every page request; it is read
        // before loadData sends the first one.
        mTopicId = getIntent().getStringExtra("topicId");
        initTitleBar();
        // initView must come before setListener, which uses the adapter and list that initView
        // creates.
        initView();
        setListener();
        loadData();
    }

    /**
     * Resets paging before the request. An earlier request still in flight is cancelled, so its
     * page can't land on the refreshed list, and clearing mIsLoading lets the refresh send its own.
     */
    private void loadData() {
        pageCount = 1;
        if (mCall != null) {
            mCall.cancel();
        }
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the end is reached, scrolling to the footer sends nothing until a refresh
                // or retry clears the flag.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        // The loading view wraps the list: it shows a spinner now, and onRequestFinish swaps it to
        // the list.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        // Two vertical columns; GAP_HANDLING_NONE keeps items where they were laid out instead of
        // moving them to fill gaps between columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(manager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("特卖商品");
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // The call is kept so that a later loadData can cancel it.
        mCall = ProductListApi.getProductList(mTopicId, pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                mPageLoadingView.showContent();
                mIsLoading = false;
                // The footer and the pull header are both reset when a request finishes.
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO result) {
                super.onRequestSuccess(result);
                ArrayList<MYProductInfo> productList = result.data.productInfos;
                // Page 1 replaces the rows and later pages are appended. Example: after pages 1
                // and 2, pageCount is 3; a pull-to-refresh resets it to 1, and the reply replaces
                // both pages.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productList);
                } else if (productList != null) {
                    mAdapter.addData(productList);
                }
                // A missing or empty page marks the end and shows the footer's end state;
                // otherwise the next call asks for pageCount + 1.
                if (productList == null || productList.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    //还有更多数据
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO error) {
                // 10006: 没有更多数据
                if (error != null && error.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().isEmpty()) {
                    // Nothing loaded yet: the full-page error, whose retry starts again.
                    mPageLoadingView.showNetworkError();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // A network failure is handled like a non-10006 error: the footer (or, with no rows,
                // the error page) shows the failed state and a retry asks for the same page.
                onRequestError(null);
            }
        });

    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {
        /**
         * 0 serves both as the item type and as the layout id given to registerItemType;
         * getItemView sees that 0 and builds a HomeProductItemView in code instead of inflating a
         * layout.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo productInfo) {
                    return TYPE_PRODUCT;
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            // The cast holds because getItemType returns TYPE_PRODUCT for every item, and
            // getItemView creates those rows as HomeProductItemView.
            HomeProductItemView productItem = (HomeProductItemView) helper.itemView;
            productItem.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
