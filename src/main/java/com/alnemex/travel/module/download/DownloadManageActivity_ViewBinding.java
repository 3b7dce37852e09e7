/*
 * Looks up the activity's recycler view and page loading view by id, assigns them to its fields,
 * and nulls them again on unbind.
 */
package com.alnemex.travel.module.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;
import com.alnemex.travel.uiwidget.MYPageLoadingView;

public class DownloadManageActivity_ViewBinding implements Unbinder {
  private DownloadManageActivity target;

  public DownloadManageActivity_ViewBinding(DownloadManageActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadManageActivity_ViewBinding(DownloadManageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
  }

  @Override
  public void unbind() {
    DownloadManageActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPageLoadingView = null;
  }
}
