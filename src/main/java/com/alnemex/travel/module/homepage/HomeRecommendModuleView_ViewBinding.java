/*
 * Fills and clears the three @BindView fields of a HomeRecommendModuleView. ButterKnife.bind(this)
 * in that view's constructor creates an instance with the view as both target and source.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnemex.travel.R;

public class HomeRecommendModuleView_ViewBinding implements Unbinder {
  private HomeRecommendModuleView target;

  public HomeRecommendModuleView_ViewBinding(HomeRecommendModuleView target) {
    this(target, target);
  }

  public HomeRecommendModuleView_ViewBinding(HomeRecommendModuleView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so layout errors surface when the module view is built.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.module_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLooKMoreView = Utils.findRequiredViewAsType(source, R.id.module_look_more_view, "field 'mLooKMoreView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendModuleView target = this.target;
    // unbind works only once: a second call throws, and after the first call all three fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mLooKMoreView = null;
  }
}
