/*
 * Runs a keyword search screen. Suggested keywords load first as tappable tags. A tag tap or the
 * Enter key starts a search whose results fill a two-column staggered list. New searches,
 * pull-to-refresh and load-more all go through requestSearchBookList and share its paging state. A
 * first page replaces the list and records its term, later pages are appended, and an empty page
 * ends loading. The tag panel is hidden after any successful search.
 */
package com.alnemex.travel.module.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.alnemex.travel.R;
import com.alnemex.travel.api.ProductListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeListDTO;
import com.alnemex.travel.dto.KeyWordInfoDTO;
import com.alnemex.travel.model.home.HomeItemInfo;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.module.hometab.HomeListDecoration;
import com.alnemex.travel.module.hometab.HomeTabItemView;
import com.alnemex.travel.network.HttpDelegate;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page and goes back
     * to 1 on pull-to-refresh and on a new search.
     */
    private int mPageCount = 1;
    /**
     * True while a search request is out. Load-more calls are dropped until onRequestFinish clears
     * it or a page-1 request cancels the call.
     */
    private boolean mIsLoading;
    /**
     * The latest search request, kept so that a new search or a refresh can cancel it.
     */
    private Call<HomeListDTO> mCall;
    /**
     * The term whose results the list shows; load-more asks for its next page.
     */
    private String mSearchKey;
    /**
     * Set by an empty page or by error code 10006. While it is set, load-more sends no request.
     */
    private boolean mNoMore;
    @BindView(R.id.search_view)
    EditText mSearchView;
    @BindView(R.id.cancel_view)
    View mCancelView;
    @BindView(R.id.search_tip_container)
    View mSearchTipContainer;
    @BindView(R.id.book_name_layout)
    View mBookNameLayout;
    @BindView(R.id.book_name_container)
    FlowLayout mBookNameContainer;
    @BindView(R.id.book_list_view)
    PullToRefreshRecyclerView mBookListView;

    private MYAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(SearchActivity.this);
        initKeyboard();
        watchSearch();
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mBookListView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mBookListView.getRefreshableView().setLayoutManager(layoutManager);
        // The adapter starts with an empty list and fills only through searches.
        mAdapter = new SearchActivity.MYAdapter(new ArrayList<HomeItemInfo>());
        mBookListView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);

        initListEmpty();
        setListener();
        // Fetches the keyword tags at once. No search runs until the user picks a tag or presses
        // Enter.
        loadData();
    }
    private void initListEmpty() {
        TextView emptyView = new TextView(this);
        emptyView.setText("没有找到合适的商品，换个搜索词试试...");
        // The empty view is one screen high, so its centred text sits in the middle of the screen.
        emptyView.setHeight(UIUtils.getScreenHeight());
        emptyView.setGravity(Gravity.CENTER);
        mAdapter.setEmptyView(emptyView);
    }

    private void setListener() {
        mBookListView.setPtrEnabled(true);
        mBookListView.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more uses the term that produced the list, not the text currently in the
                // box.
                if(!mNoMore) {
                    requestSearchBookList(mSearchKey,false);
                }
            }
        },mBookListView.getRefreshableView());

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish(), so R.anim.none replaces the default exit
                // transition.
                overridePendingTransition(R.anim.none, R.anim.none);
            }
        });
    }

    private void loadData() {
        // Only success is handled, so a failed keyword request leaves the tag panel in its
        // layout's default visibility.
        ProductListApi.getKeyWordList(new HttpDelegate<KeyWordInfoDTO>() {
            @Override
            public void onRequestSuccess(KeyWordInfoDTO bookKeyWordInfo) {
                super.onRequestSuccess(bookKeyWordInfo);
                ArrayList<KeyWordInfoDTO.KeyWordInfo> data = bookKeyWordInfo.data;
                if(data!=null && !data.isEmpty()) {
                    mSearchTipContainer.setVisibility(View.VISIBLE);
                    mBookNameLayout.setVisibility(data.isEmpty()?View.GONE:View.VISIBLE);
                    refreshKeyWordView(data,mBookNameContainer);
                } else {
                    mSearchTipContainer.setVisibility(View.GONE);
                }
            }
        });


    }

    private void refreshKeyWordView(ArrayList<KeyWordInfoDTO.KeyWordInfo> bookList, FlowLayout layout) {
        if(bookList==null || bookList.isEmpty()) {
            return;
        }
        // Old tags are cleared first, so a repeat call does not add the tags twice.
        layout.removeAllViews();
        // At most 20 tags: 35 keywords give 20 tags, and 7 keywords give 7.
        int maxSize = bookList.size()<=20?bookList.size():20;

        for (final KeyWordInfoDTO.KeyWordInfo key : bookList.subList(0, maxSize)) {
            TextView tagTextView = new TextView(this);
            tagTextView.setTextColor(0xFF333333);
            tagTextView.setTextSize(13);
            tagTextView.setText(key.label);
            tagTextView.setBackgroundResource(R.drawable.key_text_bg);

            tagTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the box content with the label. The search then passes true, so it
                    // starts a new search from page 1 with the loading dialog.
                    mSearchView.setText("");
                    mSearchView.append(key.label);
                    requestSearchBookList(mSearchView.getText().toString(),true);
                }
            });
            layout.addView(tagTextView);

        }

    }

    private void initKeyboard() {
        // Focuses the box and toggles the soft keyboard 200 ms after setup.
        mSearchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.setFocusable(true);
                mSearchView.setFocusableInTouchMode(true);
                mSearchView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mSearchView.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200L);
    }

    public void watchSearch() {
        mSearchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter counts, so one key press searches once. Returning
                // true consumes the event.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mSearchView.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchBookList(mSearchView.getText().toString(),true);

                    return true;
                }
                return false;
            }
        });
    }

    private void requestSearchBookList(final String name, final boolean showLoading) {
        // Empty terms and load-more requests made while one is in flight are dropped silently;
        // the spinner of a refresh with an empty box stops.
        if (TextUtils.isEmpty(name)) {
            mBookListView.onRefreshComplete();
            return;
        }
        // A new search or a refresh (page 1) cancels a page still on its way, so that it can't
        // land on the new list.
        if ((showLoading || mPageCount == 1) && mCall != null) {
            mCall.cancel();
            mIsLoading = false;
        }
        // Only a load-more call can stop here: page-1 requests already cleared the flag above.
        if(mIsLoading) {
            return;
        }
        mIsLoading = true;
        if (showLoading) {
            // A new search (a tag or Enter) starts again from page 1.
            mPageCount = 1;
            mNoMore = false;
            showProgressLoading();
        }

        // The page number is fixed when the call is made. The callback checks mPageCount to choose
        // between replacing and appending.
        mCall = ProductListApi.getSearchList(mPageCount,name,new HttpDelegate<HomeListDTO>() {
            @Override
            public void onRequestSuccess(HomeListDTO response) {

                super.onRequestSuccess(response);
                mSearchTipContainer.setVisibility(View.GONE);
                ArrayList<HomeItemInfo> bookList = response.data.dataList;
                // Example: a first search returns 10 items, so the list shows 10 and mPageCount
                // becomes 2. A later empty page sets mNoMore and ends load-more. Page 1 replaces
                // the list even when bookList is null.
                if(mPageCount==1) {
                    mSearchKey = name;
                    mAdapter.getData().clear();
                    mAdapter.setNewData(bookList);
                } else if (bookList != null) {
                    mAdapter.addData(bookList);
                }
                if (bookList != null && !bookList.isEmpty()) {
                    mPageCount++;
                    mNoMore = false;
                } else {
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestFinish() {
                dismissProgressLoading();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mBookListView.onRefreshComplete();
                // mPageCount is still 1 here only when page 1 came back empty or failed, since a
                // first page with items has already moved it to 2.
                if (mPageCount == 1) {
                    mBookListView.setVisibility(View.VISIBLE);
                    mBookListView.getRefreshableView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestError(BaseDTO response) {
                // Code 10006 is handled like an empty page. Any other error, and network failures
                // sent here with null, put load-more into its failed state.
                if (response != null && response.code == 10006) {
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception error) {
                onRequestError(null);
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Paging is reset first. With mPageCount at 1, requestSearchBookList cancels any pending
        // call. The refresh uses the box text, not mSearchKey.
        mPageCount = 1;
        mNoMore = false;
        requestSearchBookList(mSearchView.getText().toString(),false);
    }

    class MYAdapter extends BaseQuickAdapter<HomeItemInfo, BaseViewHolder> {
       /**
        * Used both as the item type and as its registered layout id. getItemView recognises that
        * id and builds a HomeTabItemView instead of inflating a layout.
        */
       private int TYPE_PRODUCT=0;
        public MYAdapter(List<HomeItemInfo> data) {
            super(data);
            // 设置不同类型的布局，此处所有条目都使用同一种类型
            setMultiTypeDelegate(new MultiTypeDelegate<HomeItemInfo>() {
                @Override
                protected int getItemType(HomeItemInfo entity) {

                    // Always TYPE_PRODUCT, so every row is a HomeTabItemView.
                    return TYPE_PRODUCT;
                }
            });

            // 为不同的布局设置需要渲染的layoutResId
            getMultiTypeDelegate()
                    .registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);

        }


        @Override
        protected void convert(BaseViewHolder helper, HomeItemInfo  bookItem) {

          // The cast holds because getItemType always returns TYPE_PRODUCT, for which getItemView
          // creates a HomeTabItemView.
          HomeTabItemView itemView = (HomeTabItemView) helper.itemView;
          itemView.setData(bookItem);

        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if(TYPE_PRODUCT == layoutResId) {
                return new HomeTabItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
