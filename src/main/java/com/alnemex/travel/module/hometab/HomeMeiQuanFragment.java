/*
 * Shows a pull-to-refresh, paged list of news items under a header view, fetched from
 * ProductListApi.getLowPriceList. findViews builds the views and the adapter, setListeners wires
 * retry, pull-to-refresh and load-more, and process starts the first load. setListener
 * dereferences mAdapter, so findViews must run before setListeners. Every load goes through
 * requestProductList, where mIsLoading allows one request at a time, pageCount is the next page to
 * ask for, and mIsNoMoreData stops load-more at the end. Refresh and retry both go through
 * loadData, which resets these fields before requesting page 1.
 */
package com.alnemex.travel.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.alnemex.travel.R;
import com.alnemex.travel.api.ProductListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeLowPriceListDTO;
import com.alnemex.travel.model.HomeNewsSubjectInfo;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.alnemex.travel.utils.StatusBarCompat;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeMeiQuanFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener{
    PullToRefreshRecyclerView mRecyclerView;
    MYPageLoadingView mPageLoadingView;
    private MYAdapter mAdapter;


    private boolean mIsNoMoreData;
    /**
     * Page number sent with the next request; it starts at 1 and advances only after a page with
     * items arrives.
     */
    private int pageCount;

    private boolean mIsLoading;
    /**
     * Kept so loadData can cancel a request still in flight.
     */
    private Call<HomeLowPriceListDTO> mCall;
    private String mCids;

    private MeiQuanHeaderView mHeaderView;



    /**
     * The cids string travels in the fragment arguments, and process reads it back from there, so
     * process expects a fragment built by this factory.
     */
    public static HomeMeiQuanFragment newInstance(String cids) {
        HomeMeiQuanFragment fragment = new HomeMeiQuanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cids",cids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.mei_quan_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.product_page_loading_view);
        mRecyclerView = view.findViewById(R.id.product_recycler_view);
        // initView creates mAdapter and the header here, before setListeners and process use them.
        initView();
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), view.findViewById(R.id.header));
    }

    @Override
    public void setListeners() {
        setListener();
    }

    @Override
    public void process() {
        mCids = getArguments().getString("cids");
        pageCount = 1;
        loadData();
    }

    /**
     * Cancels a request still outstanding, so its page can't land on the refreshed list, and
     * clears mIsLoading so that the guard in requestProductList lets the refresh or retry start.
     */
    private void loadData() {
        // Restarting at page 1 makes the success handler replace the list instead of appending to
        // it.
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
        // Load-more fires as the list nears its end; once mIsNoMoreData is set it asks for nothing
        // more until a refresh resets it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        // A one-span vertical staggered grid lays items out as a single column; GAP_HANDLING_NONE
        // stops it from moving items to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(manager);

        mAdapter = new MYAdapter(new ArrayList<>());
        mHeaderView = new MeiQuanHeaderView(getContext());
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestProductList() {
        // A call made while one is in flight is dropped, for example a load-more that fires during
        // a pull-to-refresh.
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;

        // Switches from the full-page spinner to the list, so the list and its load-more footer
        // stay visible during the fetch.
        mPageLoadingView.showContent();

        mCall = ProductListApi.getLowPriceList(pageCount, new HttpDelegate<HomeLowPriceListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                mPageLoadingView.hideLoading();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeLowPriceListDTO dto) {
                super.onRequestSuccess(dto);
                ArrayList<HomeNewsSubjectInfo> list = dto.msg;
                // A null msg is taken as the end of the list.
                if(list == null){
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                    return;
                }

                // Page 1 replaces the whole list and later pages append. For example, after pages
                // 1 to 3 a pull-to-refresh sets pageCount to 1, the reply replaces everything, and
                // pageCount becomes 2.
                if(pageCount == 1){
                    mAdapter.getData().clear();
                    mAdapter.setNewData(list);
                }else{
                    mAdapter.addData(list);
                }
                // An empty page leaves pageCount as it is, so the next load-more asks for the same
                // page again.
                if(!list.isEmpty()){
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                // Any other code, or a null dto, marks the load-more as failed so the footer
                // offers a retry instead of ending the list (the error page, if nothing is shown).
                if(dto != null && dto.code == 10006){//没有数据
                    // Code 10006 is handled like a null list: load-more ends for good.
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
                // A network failure takes the same path as an error with no dto, reaching the
                // full-page error or the load-more retry.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        loadData();
    }


    /**
     * Adapter with one item type, whose item views are built in code rather than inflated from a
     * layout.
     */
    class MYAdapter extends BaseQuickAdapter<HomeNewsSubjectInfo, BaseViewHolder> {
        private int TYPE_PRODUCT = 0;
        private int TYPE_OTHER = 1;


        public MYAdapter(List<HomeNewsSubjectInfo> data) {
            super(data);
            MultiTypeDelegate<HomeNewsSubjectInfo> delegate = new MultiTypeDelegate<HomeNewsSubjectInfo>() {
                @Override
                protected int getItemType(HomeNewsSubjectInfo entity) {
                    return TYPE_PRODUCT;
                }
            };
            // The type is registered with itself as its layout id, so getItemView below receives 0
            // and builds a HomeNewsItemView instead of inflating a resource.
            setMultiTypeDelegate(delegate.registerItemType(TYPE_PRODUCT,TYPE_PRODUCT));
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeNewsSubjectInfo item) {
            if(helper.getItemViewType() == TYPE_PRODUCT){
                ((HomeNewsItemView) helper.itemView).setData(item);
            }
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if( TYPE_PRODUCT == layoutResId){
                return new HomeNewsItemView(parent.getContext());
            }else if( TYPE_OTHER == layoutResId){
                return new View(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

}
