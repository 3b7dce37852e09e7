/*
 * Assigns HomeBookItemView's view fields from its inflated layout and clears them again. Each
 * required id is looked up once; unbind nulls those fields and the target, and a second unbind
 * throws.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;

public class HomeBookItemView_ViewBinding implements Unbinder {
  private HomeBookItemView target;

  /**
   * The cell inflates its layout into itself, so the view is also the source its children are
   * searched in.
   */
  @UiThread
  public HomeBookItemView_ViewBinding(HomeBookItemView target) {
    this(target, target);
  }

  /**
   * Throws if an id is missing or has the wrong class. The select button is kept as a plain View,
   * so it gets no class check.
   */
  @UiThread
  public HomeBookItemView_ViewBinding(HomeBookItemView target, View source) {
    this.target = target;

    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mReadProgressView = Utils.findRequiredViewAsType(source, R.id.read_progress_view, "field 'mReadProgressView'", TextView.class);
    target.mRreadTimeView = Utils.findRequiredViewAsType(source, R.id.read_time_view, "field 'mRreadTimeView'", TextView.class);
    target.mSelectButView = Utils.findRequiredView(source, R.id.select_button_view, "field 'mSelectButView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookItemView target = this.target;
    // Guards against clearing twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImageView = null;
    target.mBookNameView = null;
    target.mReadProgressView = null;
    target.mRreadTimeView = null;
    target.mSelectButView = null;
  }
}
