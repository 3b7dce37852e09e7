/*
 * Shows one book row with cover, name, author, status and description, loading the cover through
 * Glide. Author and status are hidden when empty, and the divider between them shows only when
 * both are present. setData keeps the book id for clicks and ignores a null book, leaving the
 * earlier content on screen.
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

public class RecommendBookItemView extends RelativeLayout implements View.OnClickListener{
    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.author_view)
    TextView mAuthorView;
    @BindView(R.id.book_state_view)
    TextView mBookStateView;
    @BindView(R.id.gap_line)
    View mGapLine;
    @BindView(R.id.book_desc_view)
    TextView mBookDescView;

    private String mBookId;

    public RecommendBookItemView(Context context) {
        this(context, null);
    }

    public RecommendBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendBookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.recommend_book_item_view, this);
        // Binding has to follow inflate, because the @BindView fields are looked up among the
        // children that inflate adds.
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void setData(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }

        mBookId = bookInfo.id;
        Glide.with(this).load(bookInfo.imageUrl).into(mBookImageView);
        mBookNameView.setText(bookInfo.name);

        mAuthorView.setText(bookInfo.author);
        // Null and empty text both count as missing; GONE also frees the space, so the
        // neighbouring views close up.
        mAuthorView.setVisibility(TextUtils.isEmpty(bookInfo.author) ?
                GONE : VISIBLE);
        mBookStateView.setText(bookInfo.statusName);
        mBookStateView.setVisibility(TextUtils.isEmpty(bookInfo.statusName) ?
                GONE : VISIBLE);

        // Example: with an author and no status, the status and the divider are hidden and the
        // author stands alone with no trailing line.
        if (!TextUtils.isEmpty(bookInfo.author) && !TextUtils.isEmpty(bookInfo.statusName) ){
            mGapLine.setVisibility(VISIBLE);
        } else {
            mGapLine.setVisibility(GONE);
        }
        // The description is set even when null, which clears any text left from an earlier book.
        mBookDescView.setText(bookInfo.description);
    }

    @Override
    public void onClick(View v) {
        // A row that never received a book has no id, so its click is ignored.
        if (TextUtils.isEmpty(mBookId)){
            return;
        }


    }
}
