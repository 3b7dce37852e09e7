/*
 * Fills RecommendBookItemView's view fields once, when the binding is built, and empties them on
 * unbind. The binding keeps its target only between those two steps, so each binding can be
 * unbound once and a second call throws.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;

/**
 * Looks up the six child views of RecommendBookItemView by id. Each lookup fails if the id is
 * absent or has another view type.
 */
public class RecommendBookItemView_ViewBinding implements Unbinder {
  private RecommendBookItemView target;

  public RecommendBookItemView_ViewBinding(RecommendBookItemView target) {
    // The item view is its own source, so the ids are searched among its own descendants.
    this(target, target);
  }

  public RecommendBookItemView_ViewBinding(RecommendBookItemView target, View source) {
    this.target = target;

    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mAuthorView = Utils.findRequiredViewAsType(source, R.id.author_view, "field 'mAuthorView'", TextView.class);
    target.mBookStateView = Utils.findRequiredViewAsType(source, R.id.book_state_view, "field 'mBookStateView'", TextView.class);
    // The gap line is kept as a plain View, so a view of any type with this id is accepted.
    target.mGapLine = Utils.findRequiredView(source, R.id.gap_line, "field 'mGapLine'");
    target.mBookDescView = Utils.findRequiredViewAsType(source, R.id.book_desc_view, "field 'mBookDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendBookItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first leaves the binding holding nothing of the item view afterwards.
    this.target = null;

    target.mBookImageView = null;
    target.mBookNameView = null;
    target.mAuthorView = null;
    target.mBookStateView = null;
    target.mGapLine = null;
    target.mBookDescView = null;
  }
}
