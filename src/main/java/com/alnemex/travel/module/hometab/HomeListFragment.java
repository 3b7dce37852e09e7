/*
 * Home tab list: a two-column staggered grid with HomeHeaderView as the adapter header, filled
 * page by page from ProductListApi. loadData restarts paging at page 1 and is reached from
 * process, pull-to-refresh and the error page's retry; load-more asks for the next page until the
 * end is reached. Every page response also updates the header's banners and tiles. mIsLoading
 * allows only one request at a time, and pageCount advances only after a non-empty page.
 */
package com.alnemex.travel.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.alnemex.travel.R;
import com.alnemex.travel.api.ProductListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeListItemDTO;
import com.alnemex.travel.model.HomeSubjectInfo;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.alnemex.travel.utils.StatusBarCompat;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeListFragment extends BaseFragment implements View.OnClickListener,
        MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    private MYAdapter mAdapter;

    private HomeHeaderView mHeaderView;

    private PullToRefreshRecyclerView mRecyclerView;


    private MYPageLoadingView mPageLoadingView;
    /**
     * Set when a page comes back empty or the server answers with code 10006. It stops load-more
     * from sending requests until loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * The page the next request asks for. A value of 1 means the response replaces the list
     * instead of appending to it.
     */
    private int pageCount;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = (MYPageLoadingView) view.findViewById(R.id.home_page_loading_view);
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.home_recycler_view);
        // The loading view wraps the recycler and shows its loading state until the first request
        // finishes.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical spans. GAP_HANDLING_NONE stops the manager from moving items between spans
        // to close gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(manager);
        mAdapter = new MYAdapter(new ArrayList<HomeSubjectInfo>());
        mHeaderView = new HomeHeaderView(getContext());
        // The header is an adapter header, not a card, so HomeListDecoration gives it no offset.
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);

        StatusBarCompat.adjustTopNavigationHeight(getActivity(), view.findViewById(R.id.search_layout));
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_list_fragment;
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restarts paging from page 1. A request still in flight is cancelled, so its page can't land
     * on the refreshed list, and clearing mIsLoading lets the refresh send its request.
     */
    private void loadData() {
        pageCount = 1;
        if (mCall != null) {
            mCall.cancel();
        }
        mIsLoading = false;
        mIsNoMoreData = false;
        // The header also requests its own banners on every reload.
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    /**
     * True from the time a request is sent until onRequestFinish; requestProductList returns early
     * while it is set.
     */
    private boolean mIsLoading;
    /**
     * Handle to the latest request, kept so that loadData can cancel it.
     */
    private Call<HomeListItemDTO> mCall;

    private void requestProductList() {
        if(mIsLoading){
            return;
        }
        mIsLoading = true;

        // pageCount changes only in onRequestSuccess, and only one request runs at a time, so the
        // callbacks below see the same page number the request was sent with.
        mCall = ProductListApi.getHomeList(pageCount, new HttpDelegate<HomeListItemDTO>() {

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();

                // Clears the flag and stops all three indicators, so whichever one started the
                // request (first load, pull-to-refresh or load-more) ends.
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(HomeListItemDTO dto) {
                super.onRequestSuccess(dto);

                ArrayList<HomeSubjectInfo> infos = dto.msg.getDataList();
                // Each page result overwrites the header data; setBannerData keeps the old banners
                // when this list is null or empty.
                mHeaderView.setBannerData(dto.msg.banner);
                mHeaderView.setImage(dto.msg.getPlayMapList());
                // Page 1 replaces the list. For example, after a pull-to-refresh the old items are
                // cleared. Later pages append only non-null lists.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(infos);
                } else if (infos != null) {
                    mAdapter.addData(infos);
                }

                // An empty page ends paging. Otherwise the page number advances: page 3 with items
                // means the next load-more asks for page 4.
                if (infos == null || infos.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount += 1;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO basePacket) {
                // 10006: no more data on the server
                if (basePacket != null && basePacket.code == 10006) {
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
            public void onNetworkFailure(Exception error) {
                // A network failure goes through the error path with a null packet, which ends as
                // loadMoreFail, or as the error page while the list is empty.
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


    class MYAdapter extends BaseQuickAdapter<HomeSubjectInfo, BaseViewHolder> {

        /**
         * The only type. getItemType returns 0 for every item, and registerItemType maps type 0 to
         * layout id 0, so getItemView receives 0 and builds a HomeTabItemView instead of inflating
         * a layout.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<HomeSubjectInfo> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<HomeSubjectInfo>() {
                @Override
                protected int getItemType(HomeSubjectInfo homeTabData) {
                    return 0;
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeSubjectInfo item) {
            // The cast holds because getItemView builds every non-header row as a HomeTabItemView.
            HomeTabItemView itemView = (HomeTabItemView) helper.itemView;
            itemView.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeTabItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

}
