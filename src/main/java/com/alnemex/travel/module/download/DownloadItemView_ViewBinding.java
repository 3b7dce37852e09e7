/*
 * Fills DownloadItemView's bound text view fields by looking up their ids under a source view, and
 * clears them again on unbind.
 */
package com.alnemex.travel.module.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;

public class DownloadItemView_ViewBinding implements Unbinder {
  private DownloadItemView target;

  public DownloadItemView_ViewBinding(DownloadItemView target) {
    // The view is its own root, so it serves as both target and source for the lookups.
    this(target, target);
  }

  public DownloadItemView_ViewBinding(DownloadItemView target, View source) {
    this.target = target;

    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadItemView target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookNameView = null;
    target.mStateView = null;
  }
}
