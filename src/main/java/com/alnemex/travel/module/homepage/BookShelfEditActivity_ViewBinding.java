/*
 * Assigns BookShelfEditActivity's five bound view fields by looking up their ids under a source
 * view, and sets them back to null on unbind. Each lookup is required, so binding fails if the
 * layout lacks one of these ids or holds a view of another type there.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

public class BookShelfEditActivity_ViewBinding implements Unbinder {
  private BookShelfEditActivity target;

  public BookShelfEditActivity_ViewBinding(BookShelfEditActivity target) {
    // The decor view is the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BookShelfEditActivity_ViewBinding(BookShelfEditActivity target, View source) {
    this.target = target;

    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
    // Found as a plain View with no cast because the field is typed View.
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mCheckAllView = Utils.findRequiredViewAsType(source, R.id.check_all_view, "field 'mCheckAllView'", TextView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_view, "field 'mDeleteView'", TextView.class);
  }

  @Override
  public void unbind() {
    BookShelfEditActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageLoadingView = null;
    target.mContentView = null;
    target.mRecyclerView = null;
    target.mCheckAllView = null;
    target.mDeleteView = null;
  }
}
