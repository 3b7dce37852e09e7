/*
 * A white vertical panel with two entries, edit bookshelf and upload file, that passes each tap on
 * to one registered OnClickEditBookShelfListener. The view listens to both entries itself and
 * dispatches by view id; with no listener set, taps do nothing.
 */
package com.alnemex.travel.module.homepage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alnemex.travel.R;

public class HomeTopRightView extends LinearLayout implements View.OnClickListener{
    public HomeTopRightView(Context context) {
        this(context, null);
    }

    public HomeTopRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_top_right_view,this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
         View bookShelfEditView = findViewById(R.id.edit_book_shelf);
         bookShelfEditView.setOnClickListener(this);

        View uploadFileView = findViewById(R.id.upload_file);
        uploadFileView.setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener; passing null turns both entries off.
     */
    public void setListener (OnClickEditBookShelfListener listener) {
        mListener = listener;
    }

    private OnClickEditBookShelfListener mListener;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both entries share this handler, so the view id tells which callback to run.
        if (viewId == R.id.edit_book_shelf) {
            if (mListener != null) {
                mListener.onClickEditBookShel();
            }
        } else if (viewId == R.id.upload_file) {
            if (mListener != null) {
                mListener.onUploadFile();
            }
        }
    }

    /**
     * One callback for each entry: editing the bookshelf and uploading a file.
     */
    public interface OnClickEditBookShelfListener {
        void onClickEditBookShel();
        void onUploadFile();
    }
}
