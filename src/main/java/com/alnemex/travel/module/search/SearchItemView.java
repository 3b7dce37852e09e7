/*
 * Shows one book row. It inflates a layout into this RelativeLayout, loads the cover image with
 * Glide and fills the name, author and description from a BookInfo. setData ignores null and
 * otherwise stores the book's id. The view listens for its own clicks.
 */
package com.alnemex.travel.module.search;

import android.content.Context;
import android.graphics.Color;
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

public class SearchItemView extends RelativeLayout implements View.OnClickListener {

	private String mBookId;

	@BindView(R.id.book_image_view)
	ImageView mBookImageView;
	@BindView(R.id.book_name_view)
	TextView mBookNameView;
	@BindView(R.id.book_author_view)
	TextView mBookAuthorView;
	@BindView(R.id.book_desc_view)
	TextView mBookDescView;

	public SearchItemView(Context context) {
		this(context, null);
	}

	/**
	 * Every constructor leads to the three-argument one, so each path inflates, binds and sets the
	 * listener in the same way.
	 */
	public SearchItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.search_item_view, this);
		// Binding has to come after inflate, because the bound views are children of the inflated
		// layout.
		ButterKnife.bind(this);

		setBackgroundColor(Color.WHITE);

		setOnClickListener(this);
	}

	public void setData(BookInfo data) {
		if (data == null) {
			return;
		}
		mBookId = data.id;
		Glide.with(this).load(data.imageUrl).into(mBookImageView);
		mBookNameView.setText(data.name);
		mBookAuthorView.setText(data.author);
		mBookDescView.setText(data.description);
	}

	@Override
	public void onClick(View v) {
		TextUtils.isEmpty(mBookId);
	}
}
