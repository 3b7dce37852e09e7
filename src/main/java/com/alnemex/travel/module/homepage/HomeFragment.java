/*
 * Shows a paged, pull-to-refresh list of books under a banner header, inside a loading view that
 * switches between loading, content and network-error states. The overrides findViews,
 * setListeners and process come from BaseFragment, and process starts the first loadData. Later
 * loads come from load-more, pull-to-refresh, the error retry button and onResume. loadData
 * fetches page mPageCount, replaces the rows on page 1 and appends them on later pages, then moves
 * to the next page. An empty page sets mNoMore so load-more stops asking; mIsLoading, mNoMore,
 * mPageCount and mCall are the paging state these callbacks share.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnemex.travel.R;
import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.api.HomeBookShelfApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeBookShelfDTO;
import com.alnemex.travel.model.BookInfo;
import com.alnemex.travel.model.HomeBookShelf;
import com.alnemex.travel.model.MYData;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.alnemex.travel.utils.MYUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;

    private HomeBannerView mBannerView;

    /**
     * mIsLoading drops overlapping requests, but a refresh cancels mCall, the one in flight, and
     * sends its own. mPageCount is the next page to ask for, starting at 1. mNoMore stops
     * load-more after an empty page.
     */
    private boolean mIsLoading;
    private boolean mNoMore;
    private int mPageCount = 1;
    private Call<HomeBookShelfDTO> mCall;

    public HomeFragment() {

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Holds the books of the last non-empty page received, not the whole list shown; being static,
     * it is shared by every instance and outlives the fragment.
     */
    public static ArrayList<BookInfo> bookInfoList;

    @Override
    public int getContentLayout() {
        return R.layout.home_fragment;
    }

    @Override
    public void findViews(View parent) {
        mPageLoadingView = (MYPageLoadingView) parent.findViewById(R.id.page_loading_view);
        mRecyclerView = (PullToRefreshRecyclerView) parent.findViewById(R.id.recycler_view);
        mRecyclerView.setPtrEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // The adapter starts with an empty list so the header, empty view and load-more setup can
        // be attached before any data arrives.
        mAdapter = new MYAdapter(new ArrayList<MYData>());
        mBannerView = new HomeBannerView(getContext());
        mAdapter.addHeaderView(mBannerView);
        mRecyclerView.setAdapter(mAdapter);
        // Keeps the banner header visible together with the empty view when the list has no rows.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setEmptyView(R.layout.book_shelf_empty_view, mRecyclerView.getRefreshableView());
        // Load-more is requested once scrolling comes within 5 items of the end, so the next page
        // starts before the user reaches the bottom.
        mAdapter.setPreLoadNumber(5);
        mPageLoadingView.setContentView(mRecyclerView);
        // The page stays in the loading state until the first request reaches onRequestFinish.
        mPageLoadingView.showLoading();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once an empty page has set mNoMore, further load-more requests are ignored;
                // loadData also drops the call while another request is running.
                if (!mNoMore) {
                    loadData();
                }
            }
        }, mRecyclerView.getRefreshableView());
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
        // The banner is refreshed on every load, including each load-more page, not only on page
        // 1.
        mBannerView.refreshView();
        // The call handle is kept so that onRefresh can cancel this request before starting over.
        mCall = HomeBookShelfApi.getBookList(mPageCount, new HttpDelegate<HomeBookShelfDTO>() {
            @Override
            public void onRequestSuccess(HomeBookShelfDTO resultDTO) {
                super.onRequestSuccess(resultDTO);

                HomeBookShelf homeBookShelf = resultDTO.data;
                // A null body, a null book list and an empty book list all count as the end of the
                // data.
                if (homeBookShelf == null || homeBookShelf.books == null || homeBookShelf.books.isEmpty()) {
                    // On page 1 an empty result means the shelf is empty, so old rows are cleared
                    // and the empty view shows; on later pages the rows already loaded stay.
                    if (mPageCount == 1) {
                        //清空数据源
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();

                    }

                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                } else {
                    bookInfoList = homeBookShelf.books;
                    /**
                     * 如果加载的时第一页数据就替换，后面就添加
                     */
                    if (mPageCount == 1) {
                        mAdapter.setData(homeBookShelf.books);
                    } else {
                        mAdapter.addData(homeBookShelf.books);
                    }
                    // Example: the first load asks for page 1, replaces the rows and moves to 2;
                    // the next load-more asks for page 2, appends, and moves to 3.
                    mPageCount++;
                    // A non-empty page turns load-more back on, for example after a refresh that
                    // follows an earlier empty page.
                    mNoMore = false;
                }
            }

            @Override
            public void onRequestFinish() {
                // Clears the busy flag so the next load can start, and ends both the
                // pull-to-refresh spinner and the load-more footer.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onRequestError(BaseDTO resultDTO) {
                // With no rows, show the full-page error with its retry. A list that already has
                // items keeps them, shows a toast and marks load-more as failed.
                if (mAdapter.getData().size() > 0) {
                    //当数据量大于0时，显示
                    MYUtils.showNetworkErrorToast();
                    mAdapter.loadMoreFail();
                } else {
                    mPageLoadingView.showNetworkError();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // A transport failure takes the same path as a server error, with no DTO.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshBase) {
        //刷新请求
        mPageCount = 1;
        mNoMore = false;
        // Cancels the last request and clears the busy flag by hand, so loadData is not dropped by
        // the mIsLoading guard and its response replaces the list from page 1.
        mCall.cancel();
        mIsLoading = false;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only for a logged-in user whose list is still empty and still on page 1;
        // mAdapter is null until findViews has run.
        if (CurrentUserApi.isLogin()) {
            if (mAdapter != null && mAdapter.getData().size() <= 0 && mPageCount == 1) {
                loadData();
            }
        }
    }

    /**
     * Binds each MYData row to a HomeBookItemView built in code rather than inflated from its
     * layout.
     */
    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        public MYAdapter(List<MYData> data) {
            super(R.layout.home_item_view, data);
        }

        /**
         * Copies the books into a new MYData list and installs it as the adapter's data, so all
         * earlier rows are replaced.
         */
        public void setData(ArrayList<BookInfo> books) {
            ArrayList<MYData> data = new ArrayList<>();
            data.addAll(books);
            setNewData(data);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, MYData item) {
            // The cast holds because getItemView builds a HomeBookItemView for the single layout
            // id this adapter was created with.
            HomeBookItemView homeBookItemView = (HomeBookItemView) holder.itemView;
            homeBookItemView.setData((BookInfo) item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            View item = null;
            // Any other layout id, such as those of library-managed views, falls back to the
            // library's own inflation.
            if (layoutResId == R.layout.home_item_view) {
                item = new HomeBookItemView(parent.getContext());
            } else {
                item = super.getItemView(layoutResId, parent);
            }
            return item;
        }
    }
}
