/*
 * Fills and clears the three @BindView fields of a HomeRecommendItemView. ButterKnife.bind(this)
 * in that view's constructor creates an instance with the view as both target and source.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;

public class HomeRecommendItemView_ViewBinding implements Unbinder {
  private HomeRecommendItemView target;

  public HomeRecommendItemView_ViewBinding(HomeRecommendItemView target) {
    this(target, target);
  }

  public HomeRecommendItemView_ViewBinding(HomeRecommendItemView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mBookDescView = Utils.findRequiredViewAsType(source, R.id.book_desc_view, "field 'mBookDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendItemView target = this.target;
    // unbind works only once: a second call throws, and after the first call all three fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImageView = null;
    target.mBookNameView = null;
    target.mBookDescView = null;
  }
}
