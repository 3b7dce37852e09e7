/*
 * Shows one book as a vertical tile with its cover, name and description, loading the cover from
 * its URL through Glide. setData stores the book id for clicks and ignores a null book, leaving
 * the earlier content on screen.
 */
package com.alnemex.travel.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnemex.travel.R;
import com.alnemex.travel.model.BookInfo;

public class HomeRecommendItemView extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.book_desc_view)
    TextView mBookDescView;

    private String mBookId;

    public HomeRecommendItemView(Context context) {
        this(context, null);
    }

    public HomeRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_recommend_item_view, this);
        // Binding has to follow inflate, because the @BindView fields are looked up among the
        // children that inflate adds.
        ButterKnife.bind(this);

        setOrientation(VERTICAL);
        // The whole tile is the click target.
        setOnClickListener(this);

    }

    public void setData(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }

        mBookId = bookInfo.id;
        // Glide ties this load to the view, and a later load into the same ImageView replaces the
        // earlier one, which matters when a recycled tile is bound again.
        Glide.with(this).load(bookInfo.imageUrl).into(mBookImageView);
        mBookNameView.setText(bookInfo.name);
        mBookDescView.setText(bookInfo.description);
    }

    @Override
    public void onClick(View v) {
        // A tile that never received a book has no id, so its click is ignored.
        if (TextUtils.isEmpty(mBookId)){
            return;
        }


    }
}
