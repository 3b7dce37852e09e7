/*
 * Lists the books downloaded into the app folder and opens one in the reader when its row is
 * tapped. onCreate binds views, shows the loading state, sets up a vertical RecyclerView with the
 * inner adapter and then calls loadData. loadData scans the folder once on the calling thread,
 * collects matching file names into mBookList and switches the page to either the empty or the
 * content state. The adapter reads mBookList directly and wraps each row in a DownloadItemView.
 */
package com.alnemex.travel.module.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnemex.travel.R;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.storage.file.DownloadFileUtils;
import com.alnemex.travel.storage.file.FileUtils;
import com.alnemex.travel.uiwidget.MYPageLoadingView;

import java.io.File;
import java.util.ArrayList;

public class DownloadManageActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.page_loading_view)
    MYPageLoadingView mPageLoadingView;

    private MYAdapter mAdapter;
    /**
     * Appended to by loadData and never cleared; onCreate calls loadData once.
     */
    private ArrayList<String> mBookList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_manage_activity);
        ButterKnife.bind(this);
        initTitleBar();
        // The loading view swaps this recycler view with its loading, empty and content states.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MYAdapter();
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // A missing folder, or a listing that returns null, leaves the list empty and leads to the
        // empty state.
        File file = FileUtils.getAppFolder();
        if (file != null) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    String fileName = f.getName();
                    // Any name containing DownloadFileUtils.mFileSaveType counts, wherever the
                    // text appears in the name; a folder holding three files of which two match
                    // gives two rows.
                    if (fileName.contains(DownloadFileUtils.mFileSaveType)) {
                        mBookList.add(fileName);
                    }
                }
            }
        }

        if (mBookList.isEmpty()) {
            mPageLoadingView.setEmptyText("暂没有下载任何书籍...");
            mPageLoadingView.showEmpty();
        }else {
            mPageLoadingView.showContent();
        }

        // Needed because the adapter was attached while the list was still empty.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.switchToWhiteStyle();
        mHeader.getTitleTextView().setText("缓存管理");
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.setBackgroundResource(R.color.app_color);
    }

    class MYAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new DownloadItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DownloadItemView itemView = (DownloadItemView) holder.itemView;
            // Passes the whole file name, which DownloadItemView both shows and sends to the
            // reader.
            itemView.setData(mBookList.get(position));
        }

        @Override
        public int getItemCount() {
            return mBookList.size();
        }
    }
}
