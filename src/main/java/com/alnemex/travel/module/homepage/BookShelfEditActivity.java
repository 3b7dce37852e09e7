/*
 * Lets the user browse their bookshelf page by page and pick books to remove from it. onCreate
 * binds views, installs a HomeBookItemView-based adapter and listeners, then loads page 1.
 * loadData requests pages from HomeBookShelfApi, replacing the rows for page 1 and appending later
 * pages while mPageCount advances. Each row reports selection changes through
 * onSelectBookListener, which keeps the chosen ids in mDeleteBooks. The delete button sends them
 * comma-joined to DeleteBookShelfApi and on success reloads from page 1. Pull-to-refresh and the
 * error retry also call loadData, which skips the call while a request is outstanding.
 */
package com.alnemex.travel.module.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnemex.travel.R;
import com.alnemex.travel.api.DeleteBookShelfApi;
import com.alnemex.travel.api.HomeBookShelfApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeBookShelfDTO;
import com.alnemex.travel.model.BookInfo;
import com.alnemex.travel.model.HomeBookShelf;
import com.alnemex.travel.model.MYData;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.alnemex.travel.utils.MYUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class BookShelfEditActivity extends BaseActivity implements HomeBookItemView.OnSelectBookListener
        , View.OnClickListener, PullToRefreshBase.OnRefreshListener, MYPageLoadingView.OnErrorRefreshClickListener {

    @BindView(R.id.page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.content_view)
    View mContentView;
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.check_all_view)
    TextView mCheckAllView;
    @BindView(R.id.delete_view)
    TextView mDeleteView;

    /**
     * Ids of books currently ticked for deletion. The same id can appear twice if it is reported
     * selected twice, and deselecting removes every copy.
     */
    private ArrayList<String> mDeleteBooks = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a page comes back non-empty and
     * is reset to 1 by refresh and after a delete.
     */
    private int mPageCount = 1;
    private LinearLayoutManager mLayoutManager;
    /**
     * Allows one request at a time. Set in loadData and cleared in onRequestFinish, or by refresh
     * and delete, which cancel mCall, the request in flight, before asking for page 1.
     */
    private boolean mIsLoading;
    /**
     * The latest shelf request, kept so refresh and delete can cancel it before starting over.
     */
    private Call<HomeBookShelfDTO> mCall;
    private MYAdapter mAdapter;
    /**
     * Set when a page comes back empty, which stops the load-more listener from asking again until
     * refresh clears it.
     */
    private boolean mNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_shelf_list_activity);
        ButterKnife.bind(this);
        initTitleBar();
        mPageLoadingView.setContentView(mContentView);
        mPageLoadingView.showLoading();
        // A dedicated layout serves as the empty state.
        View view = View.inflate(this, R.layout.book_edit_empty_view, null);
        mPageLoadingView.setEmptyView(view);

        mRecyclerView.setPtrEnabled(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(mLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYData>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        setListener();
        loadData();
    }

    private void setListener() {
        mDeleteView.setOnClickListener(this);
        mCheckAllView.setOnClickListener(this);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips load-more requests once the end of the shelf has been reached.
                if (!mNoMore) {
                    loadData();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.switchToWhiteStyle();
        mHeader.getWholeView().setBackgroundResource(R.color.app_color);
        mHeader.getTitleTextView().setText("书架");
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.getRightButton().setText("完成");
        mHeader.getRightButton().setTextColor(Color.WHITE);
        // The right button only closes the screen; deletions were already sent when the delete
        // button was used.
        mHeader.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadData() {
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        mCall = HomeBookShelfApi.getBookList(mPageCount, new HttpDelegate<HomeBookShelfDTO>() {
            @Override
            public void onRequestSuccess(HomeBookShelfDTO dto) {
                super.onRequestSuccess(dto);
                HomeBookShelf bookShelf = dto.data;
                // A missing or empty book list marks the end of the shelf. On page 1 the old rows
                // are cleared, the empty state shows only if no rows remain, and load-more is
                // ended.
                if (bookShelf == null || bookShelf.books == null || bookShelf.books.isEmpty()) {
                    if (mPageCount == 1) {
                        mAdapter.clearData();
                    }
                    if (mAdapter.getData().size() <= 0) {
                        mPageLoadingView.showEmpty();
                    }
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                    return;
                }

                // Page 1 replaces the rows and later pages append; after two successful loads
                // mPageCount is 3, so the next load-more asks for page 3.
                if (mPageCount == 1) {
                    mAdapter.setData(bookShelf.books);
                }else {
                    mAdapter.addData(bookShelf.books);
                }

                mPageCount++;
                mNoMore = false;
            }

            @Override
            public void onRequestFinish() {
                // Clears the guard so the next loadData call can send a request, and ends any
                // refresh or load-more spinner.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                // With no rows, the whole page switches to the network error view, whose retry
                // calls onErrorRefreshClick. Otherwise the rows stay, and only a toast and a
                // failed load-more footer are shown.
                if (mAdapter.getItemCount() <= 0) {
                    mPageLoadingView.showNetworkError();
                }else {
                    MYUtils.showNetworkErrorToast();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures are handled like server errors, with a null dto.
                onRequestError(null);
            }
        });
    }

    /**
     * State of the check-all button: true after it last selected all rows.
     */
    private boolean isSelect;
    @Override
    public void onSelectBookListener(String id, boolean isSelect) {
        if (isSelect) {
            mDeleteBooks.add(id);
        }else {
            // Nothing to remove for a null or empty id or an empty list.
            if (TextUtils.isEmpty(id) || mDeleteBooks.isEmpty()) {
                return;
            }

            // Removing through the iterator avoids a ConcurrentModificationException and drops
            // every copy of the id.
            Iterator iterator = mDeleteBooks.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(id)) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_all_view:
                String text;
                // Flips isSelect and tests the new value, so the label names the opposite action;
                // after selecting all it reads 全不选.
                if (isSelect = !isSelect) {
                    text = "全不选";
                }else {
                    text = "全选";
                }

                mCheckAllView.setText(text);
                // Walks only the rows the layout manager currently holds as children, that is,
                // those laid out on screen.
                for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                    View childView = mLayoutManager.getChildAt(i);
                    if (childView instanceof HomeBookItemView) {
                        ((HomeBookItemView) childView).setSelectView(isSelect);
                    }
                }
                break;
            case R.id.delete_view:
                // With nothing ticked, no delete request is sent.
                if (mDeleteBooks.isEmpty()) {
                    return;
                }
                //处理删除的接口
                DeleteBookShelfApi.deleteBookShelf(getDeleteBookId(), new HttpDelegate<BaseDTO>() {
                    @Override
                    public void onRequestSuccess(BaseDTO dto) {
                        super.onRequestSuccess(dto);
                        MYUtils.showToastMessage(dto.msge);
                        mDeleteBooks.clear();
                        //重新刷新数据
                        mPageCount = 1;
                        // Cancels any page request still running and clears the guard, since
                        // loadData would otherwise return early while mIsLoading is true.
                        mCall.cancel();
                        mIsLoading = false;
                        loadData();
                    }
                });
                break;
        }
    }

    /**
     * Joins the ids in list order with commas and no trailing comma; ["7","9","12"] gives "7,9,12"
     * because i == size - 1 appends nothing after the last id.
     */
    private String getDeleteBookId() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < mDeleteBooks.size(); i++) {
            result.append(mDeleteBooks.get(i));
            result.append(i == mDeleteBooks.size()  -1 ? "" : ",");
        }
        return result.toString();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Restarts paging from page 1 and clears the end flag so load-more works again. The
        // running request is cancelled and the guard cleared so this load is not skipped.
        mPageCount = 1;
        mNoMore = false;
        mCall.cancel();
        mIsLoading = false;
        loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    /**
     * Creates HomeBookItemView rows itself instead of inflating home_item_view, and puts each row
     * into selection mode with this activity as the listener.
     */
    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        public MYAdapter(List<MYData> data) {
            super(R.layout.home_item_view, data);
        }

        /**
         * Empties the adapter's backing list in place and redraws.
         */
        public void clearData() {
            getData().clear();
            notifyDataSetChanged();
        }

        /**
         * Copies the books into a new MYData list because setNewData takes MYData items; this
         * replaces all rows.
         */
        public void setData(ArrayList<BookInfo> books) {
            ArrayList<MYData> datas = new ArrayList<>();
            datas.addAll(books);
            setNewData(datas);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, MYData itemData) {
            // Runs on every bind, so each row, new or reused, shows its select button and reports
            // to this activity before its book is set.
            HomeBookItemView itemView = (HomeBookItemView) holder.itemView;
            itemView.setShowSelectButton(true, BookShelfEditActivity.this);
            itemView.setData((BookInfo) itemData);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            View itemView;
            // Only the layout passed in the constructor is swapped for a HomeBookItemView; any
            // other layout id uses the default inflation.
            if (layoutResId == R.layout.home_item_view) {
                itemView = new HomeBookItemView(parent.getContext());
            }else {
                itemView = super.getItemView(layoutResId, parent);
            }
            return itemView;
        }
    }
}
