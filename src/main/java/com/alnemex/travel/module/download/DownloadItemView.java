/*
 * Shows one downloaded book's name in a row and opens the reader for that book when the row is
 * tapped. The constructor inflates the row layout into this view, binds its text views and
 * installs the click listener; setData stores the name that the listener later passes to
 * UiNavigation.
 */
package com.alnemex.travel.module.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnemex.travel.R;
import com.alnemex.travel.utils.UiNavigation;

public class DownloadItemView extends LinearLayout {

    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.state_view)
    TextView mStateView;

    private String mBookName;

    public DownloadItemView(Context context) {
        this(context, null);
    }

    public DownloadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.download_item_view, this);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row clicked before setData, or given a null or empty name, does nothing.
                if (TextUtils.isEmpty(mBookName)) {
                    return;
                }

                UiNavigation.startReaderActivityByName(getContext(), mBookName);
            }
        });
    }

    public void setData(String bookName) {
        // Kept in a field so the click listener reads the latest name after the row is rebound to
        // another book.
        mBookName = bookName;
        mBookNameView.setText(mBookName);
    }
}
