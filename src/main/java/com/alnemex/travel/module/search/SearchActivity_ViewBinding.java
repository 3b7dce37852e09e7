/*
 * Fills SearchActivity's annotated view fields from a root view by id, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. Every lookup is
 * required, so a missing or wrongly typed view fails during binding, with the field's name in the
 * message. unbind works once; a second call throws IllegalStateException.
 */
package com.alnemex.travel.module.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", EditText.class);
    target.mCancelView = Utils.findRequiredView(source, R.id.cancel_view, "field 'mCancelView'");
    target.mSearchTipContainer = Utils.findRequiredView(source, R.id.search_tip_container, "field 'mSearchTipContainer'");
    target.mBookNameLayout = Utils.findRequiredView(source, R.id.book_name_layout, "field 'mBookNameLayout'");
    target.mBookNameContainer = Utils.findRequiredViewAsType(source, R.id.book_name_container, "field 'mBookNameContainer'", FlowLayout.class);
    target.mBookListView = Utils.findRequiredViewAsType(source, R.id.book_list_view, "field 'mBookListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mSearchView = null;
    target.mCancelView = null;
    target.mSearchTipContainer = null;
    target.mBookNameLayout = null;
    target.mBookNameContainer = null;
    target.mBookListView = null;
  }
}
