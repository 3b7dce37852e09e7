/*
 * Fills HomeActivity's package-private view fields from its inflated layout and clears them again.
 * The constructor looks up each id in a source view and assigns the result to the matching field,
 * checking the type where the field is not a plain View. unbind nulls the same fields and the
 * stored target, so it can run only once. Click listeners are not set here; HomeActivity registers
 * them itself.
 */
package com.alnemex.travel.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.alnemex.travel.R;
import com.alnemex.travel.uiwidget.MiYaViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private HomeActivity target;

  /**
   * With no explicit source, views are found under the window's decor view, so the activity's
   * content view must already be set.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the source or the view has the wrong class. The
   * quoted field name is used only in that error message.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mLeftHideView = Utils.findRequiredView(source, R.id.left_hide_view, "field 'mLeftHideView'");
    target.mDawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDawerLayout'", DrawerLayout.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mHomeTopLeftView = Utils.findRequiredViewAsType(source, R.id.home_top_left_view, "field 'mHomeTopLeftView'", ImageView.class);
    target.mTabLayoutView = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutView'", TabLayout.class);
    target.mHomeTopRightView = Utils.findRequiredViewAsType(source, R.id.home_top_right_view, "field 'mHomeTopRightView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mViewPager'", MiYaViewPager.class);
    target.mBookCacheView = Utils.findRequiredViewAsType(source, R.id.book_cache_view, "field 'mBookCacheView'", TextView.class);
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_view, "field 'mPraiseView'", TextView.class);
    target.mAboutView = Utils.findRequiredViewAsType(source, R.id.about_view, "field 'mAboutView'", TextView.class);
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon_view, "field 'mUserIconView'", SimpleDraweeView.class);
    target.mLoginButView = Utils.findRequiredView(source, R.id.login_button_view, "field 'mLoginButView'");
    target.mSignOutView = Utils.findRequiredView(source, R.id.sign_out_view, "field 'mSignOutView'");
  }

  /**
   * Clears every field set by the constructor so the views can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftHideView = null;
    target.mDawerLayout = null;
    target.mSearchView = null;
    target.mHomeTopLeftView = null;
    target.mTabLayoutView = null;
    target.mHomeTopRightView = null;
    target.mViewPager = null;
    target.mBookCacheView = null;
    target.mPraiseView = null;
    target.mAboutView = null;
    target.mUserIconView = null;
    target.mLoginButView = null;
    target.mSignOutView = null;
  }
}
