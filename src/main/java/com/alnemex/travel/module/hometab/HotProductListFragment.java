/*
 * Shows a paged list of hot products by asking ProductListApi.getHotProductList for page pageCount
 * and adding each page to the adapter. loadData resets paging to page 1 and is the entry for the
 * first load, pull-to-refresh and the error view's retry, while load-more calls requestProductList
 * directly. mIsLoading lets one request run at a time, and mIsNoMoreData stops load-more once an
 * empty page or the no-more-data code arrives. onRequestFinish ends every request by clearing
 * mIsLoading, closing the load-more and pull-to-refresh indicators and showing the list.
 */
package com.alnemex.travel.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnemex.travel.R;
import com.alnemex.travel.api.ProductListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HotProductListDTO;
import com.alnemex.travel.model.home.MYProductInfo;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.alnemex.travel.utils.StatusBarCompat;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 热销榜: paged hot products, with pull-to-refresh and load-more.
 */
public class HotProductListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    private PullToRefreshRecyclerView mRecyclerView;
    private MYPageLoadingView mPageLoadingView;
    private MYAdapter mAdapter;
    private boolean mIsNoMoreData;
    /**
     * True while a request is out; requestProductList returns at once while it is set, so fast
     * scrolling can't start a second request for the same page.
     */
    private boolean mIsLoading;
    /**
     * Next page to ask for, starting at 1; it moves on only after a non-empty page, so a failed
     * page is asked for again.
     */
    private int pageCount;

    @Override
    public int getContentLayout() {
        return R.layout.hot_product_list_fragment;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = (MYPageLoadingView) view.findViewById(R.id.hot_page_loading_view);
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.hot_recycler_view);
        // The recycler view is the content that showContent reveals and the loading and error
        // states hide.
        mPageLoadingView.setContentView(mRecyclerView);
        // The loading view covers the page until the first request finishes.
        mPageLoadingView.showLoading();

        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);

        StatusBarCompat.adjustTopNavigationHeight(getActivity(), view.findViewById(R.id.header));
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);

        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the end is reached no further page is asked for until loadData clears the
                // flag.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        pageCount = 1;
        // A page still on its way is cancelled, so it can't land on the refreshed list.
        if (mCall != null) {
            mCall.cancel();
        }
        // Cleared by hand because the cancelled call left it set, and requestProductList would
        // otherwise return without asking for page 1.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private Call<HotProductListDTO> mCall;

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;

        // The call is kept so the next loadData can cancel it.
        mCall = ProductListApi.getHotProductList(pageCount, new HttpDelegate<HotProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(HotProductListDTO dto) {
                super.onRequestSuccess(dto);
                // The page's list may be null; the checks below treat null like an empty page.
                ArrayList<MYProductInfo> list = dto.data;
                // Page 1 replaces the list, later pages append; an empty page ends paging.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(list);
                } else if (list != null) {
                    mAdapter.addData(list);
                }
                if (list == null || list.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    // Example: pages 1 and 2 come back non-empty, so pageCount is 3 and the next
                    // load-more asks for page 3.
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                // 10006: 没有更多数据
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().isEmpty()) {
                    // Nothing loaded yet: the full-page error, whose retry starts again.
                    mPageLoadingView.showNetworkError();
                } else {
                    // Rows already shown stay, and the footer offers to retry the same pageCount.
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // A network failure has no dto, so it never matches the no-more-data code and
                // falls to the other two cases.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        // Retry after the full-page error starts again from page 1.
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            ((HomeHotProductItemView) helper.itemView).setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // Rows have no layout id (0); the load-more footer keeps its own layout.
            if (layoutResId == 0) {
                // Each row is built in code as a HomeHotProductItemView, which convert fills
                // through setData.
                return new HomeHotProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
