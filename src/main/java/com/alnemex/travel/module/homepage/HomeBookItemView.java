/*
 * One book cell for the home shelf: the cover image, name, reading progress, time and an optional
 * selection button. setData fills the cell from a BookInfo and keeps the book id.
 * setShowSelectButton turns selection mode on or off and resets the state. Selection changes,
 * whether by clicking the button or by calling setSelectView, are reported to an
 * OnSelectBookListener with that id.
 */
package com.alnemex.travel.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnemex.travel.R;
import com.alnemex.travel.model.BookInfo;

public class HomeBookItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Id of the last book passed to setData; it is sent with each selection callback.
     */
    private String mBookId;

    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.read_progress_view)
    TextView mReadProgressView;
    @BindView(R.id.read_time_view)
    TextView mRreadTimeView;
    @BindView(R.id.select_button_view)
    View mSelectButView;

    /**
     * Current selection state; reset to false by setShowSelectButton and flipped by each click on
     * the select button.
     */
    private boolean isSelect;
    private OnSelectBookListener mListener;

    public HomeBookItemView(Context context) {
        this(context, null);
    }

    public HomeBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_item_view, this);
        ButterKnife.bind(this);

        setOnClickListener(this);
        mSelectButView.setOnClickListener(this);
    }

    /**
     * A null model returns early and leaves the cell showing its previous book.
     */
    public void setData(BookInfo model) {
        if (model == null) {
            return;
        }

        mBookId = model.id;

        Glide.with(this).load(model.imageUrl).into(mBookImageView);
        mBookNameView.setText(model.name);
        mReadProgressView.setText(model.readProgress);
        mRreadTimeView.setText(model.createTime);
    }

    /**
     * Always clears the selection. A null listener keeps the listener that was set before, so
     * callers may pass null when only toggling visibility.
     */
    public void setShowSelectButton(boolean show, OnSelectBookListener listener) {
        mSelectButView.setVisibility(show ? View.VISIBLE : View.GONE);
        mSelectButView.setSelected(false);
        isSelect = false;
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * Sets the state directly, for example for a select-all action, and reports it to the listener
     * just as a click would. It needs setShowSelectButton to have supplied a listener first.
     */
    public void setSelectView(boolean isSelect){
        this.isSelect = isSelect;
        mSelectButView.setSelected(isSelect);
        mListener.onSelectBookListener(mBookId, this.isSelect);
    }

    @Override
    public void onClick(View v) {
        // The select button toggles the state only when a listener is present, so every toggle is
        // reported.
        if (v.getId() == R.id.select_button_view && mListener != null) {
            isSelect = !isSelect;
            setSelected(isSelect);
            mListener.onSelectBookListener(mBookId, isSelect);
        } else {
            if (!TextUtils.isEmpty(mBookId)) {
            }
        }
    }

    /**
     * Receives the book id and its new selection state after each change.
     */
    public interface OnSelectBookListener {
        void onSelectBookListener(String bookId, boolean isSelect);
    }
}
