/*
 * Shows a single, unpaged list of recommendation modules under a banner header, with
 * pull-to-refresh and a loading view that switches between loading, content and network-error
 * states. process, pull-to-refresh and the error retry button all call loadData, which drops the
 * call while mIsLoading is set. A non-empty response replaces every module row, and an empty or
 * null list leaves the current rows as they are. Each row is a HomeRecommendModuleView that lays
 * out one module's books in a grid.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnemex.travel.R;
import com.alnemex.travel.api.HomeRecommendListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeRecommendListDTO;
import com.alnemex.travel.model.HomeRecommendInfo;
import com.alnemex.travel.model.MYData;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;

    private HomeBannerView mBannerView;

    /**
     * Set while a request is running and cleared in onRequestFinish; a refresh arriving in the
     * meantime is dropped rather than cancelling the running request.
     */
    private boolean mIsLoading;


    public HomeRecommendFragment() {

    }

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_recommend_fragment;
    }

    @Override
    public void findViews(View parent) {
        mPageLoadingView = (MYPageLoadingView) parent.findViewById(R.id.page_loading_view);
        mRecyclerView = (PullToRefreshRecyclerView) parent.findViewById(R.id.recommend_list_view);
        mRecyclerView.setPtrEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYData>());
        mBannerView = new HomeBannerView(getContext());
        // The banner is a header view, so it sits above the module rows and is not counted among
        // the adapter's data items.
        mAdapter.addHeaderView(mBannerView);
        mRecyclerView.setAdapter(mAdapter);
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        // The banner is refreshed on every load, so a pull-to-refresh updates it as well as the
        // modules.
        mBannerView.refreshView();
        HomeRecommendListApi.getRecommendList(new HttpDelegate<HomeRecommendListDTO>() {
            @Override
            public void onRequestSuccess(HomeRecommendListDTO resultDTO) {
                super.onRequestSuccess(resultDTO);
                ArrayList<HomeRecommendInfo> recommendInfoList = resultDTO.data;
                // An empty or null list keeps whatever rows are already shown, so a refresh that
                // returns nothing does not blank the page.
                if (recommendInfoList != null && !recommendInfoList.isEmpty()) {
                    // Clearing first turns the append in setData into a replace: with 3 old
                    // modules and 4 new ones, skipping this would show 7.
                    mAdapter.getData().clear();  //清空数据
                    mAdapter.setData(recommendInfoList);
                }

            }

            @Override
            public void onRequestFinish() {
                // Clears the busy flag and ends the pull-to-refresh spinner whether the request
                // succeeded or failed.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestError(BaseDTO resultDTO) {
                // Any failure shows the full-page error, even when modules are already listed,
                // unlike HomeFragment, which keeps a non-empty list and only toasts.
                mPageLoadingView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // A transport failure is treated the same as a server error, with no DTO.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    /**
     * Pull-to-refresh simply reloads the whole list; it does not cancel a running request, so the
     * mIsLoading guard can turn it into a no-op.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshBase) {
        //刷新请求
        loadData();
    }



    /**
     * Rows are HomeRecommendInfo items; mRecommendInfoList keeps the list last passed to setData,
     * next to the adapter's own data.
     */
    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {
        public ArrayList<HomeRecommendInfo> mRecommendInfoList;

        public MYAdapter(List<MYData> data) {
            super(R.layout.home_recommend_module_view, data);
        }

        /**
         * Appends rather than replaces, so a caller that wants a fresh list must clear getData()
         * first, as onRequestSuccess does.
         */
        public void setData(ArrayList<HomeRecommendInfo> recommendInfoList) {
            mRecommendInfoList = recommendInfoList;
            addData(recommendInfoList);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, MYData item) {
            HomeRecommendModuleView itemView = (HomeRecommendModuleView) holder.itemView;
            itemView.setData((HomeRecommendInfo) item);
            // Full-width, wrap-height params are set on each bind so every module spans the list's
            // width instead of wrapping its content.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            View item = null;
            // Any layout id other than the module's falls back to the library's own inflation.
            if (layoutResId == R.layout.home_recommend_module_view) {
                item = new HomeRecommendModuleView(parent.getContext());
            } else {
                item = super.getItemView(layoutResId, parent);
            }
            return item;
        }
    }
}
