/*
 * Runs the home screen: a two-page tab pager (shelf and recommendations), a left drawer with
 * account and menu entries, and a drop-down popup from the top-right icon. onCreate binds the
 * views, wires the pager to the tab strip, routes every clickable view to the single onClick
 * switch, and builds the popup once. Login state from CurrentUserApi drives which drawer button is
 * visible; onResume refreshes it, and the sign-out request calls onResume again after clearing the
 * user. A back press needs a second press within two seconds to leave.
 */
package com.alnemex.travel.module.homepage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.alnemex.travel.R;
import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.api.LoginOutApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.module.base.SwipeBackActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYAlertDialog;
import com.alnemex.travel.uiwidget.MiYaViewPager;
import com.alnemex.travel.utils.MYUtils;
import com.alnemex.travel.utils.StatusBarCompat;
import com.alnemex.travel.utils.UiNavigation;

@SwipeBackActivity.DisableSwipeBack
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeTopRightView.OnClickEditBookShelfListener {

    @BindView(R.id.home_top_left_view)
    ImageView mHomeTopLeftView;
    @BindView(R.id.left_hide_view)
    View mLeftHideView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDawerLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayoutView;
    @BindView(R.id.page_view)
    MiYaViewPager mViewPager;
    @BindView(R.id.home_top_right_view)
    ImageView mHomeTopRightView;
    @BindView(R.id.search_view)
    View mSearchView;
    @BindView(R.id.book_cache_view)
    TextView mBookCacheView;
    @BindView(R.id.praise_view)
    TextView mPraiseView;
    @BindView(R.id.about_view)
    TextView mAboutView;
    @BindView(R.id.user_icon_view)
    SimpleDraweeView mUserIconView;
    @BindView(R.id.login_button_view)
    View mLoginButView;
    @BindView(R.id.sign_out_view)
    View mSignOutView;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long mBackPressTime;

    /**
     * Created once in initPopWindow and reused: onClick shows it, and the two HomeTopRightView
     * callbacks dismiss it.
     */
    private PopupWindow mPopupWindow;

    private TabAdapter mTabAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_activity);

        // Must follow setContentView, because the generated binding looks views up in the window's
        // decor view and fails on any id that is not yet inflated.
        ButterKnife.bind(this);

        StatusBarCompat.adjustTopNavigationHeight(this, mHeader);

        // The adapter must be set on the pager before setupWithViewPager so the tab strip can read
        // the page count and titles from it.
        mTabAdapter = new TabAdapter(mViewPager, getSupportFragmentManager());
        mViewPager.setAdapter(mTabAdapter);
        mTabLayoutView.setupWithViewPager(mViewPager);
        mViewPager.setCanNotScroll(false);

        mHomeTopLeftView.setOnClickListener(this);
        mHomeTopRightView.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mLeftHideView.setOnClickListener(this);
        mUserIconView.setOnClickListener(this);
        mLoginButView.setOnClickListener(this);
        mBookCacheView.setOnClickListener(this);
        mPraiseView.setOnClickListener(this);
        mAboutView.setOnClickListener(this);
        mSignOutView.setOnClickListener(this);

        initPopWindow();
    }

    /**
     * Builds the top-right popup around a HomeTopRightView whose edit and upload callbacks come
     * back to this activity.
     */
    private void initPopWindow() {
        HomeTopRightView topRightView = new HomeTopRightView(this);
        topRightView.setListener(this);

        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradual));
        mPopupWindow.setContentView(topRightView);
        // Together with the background drawable set above, this lets a touch outside the popup
        // close it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One handler for all the views registered in onCreate, told apart by view id. Entries that
     * open another screen or finish a drawer action also close the drawer.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.home_top_left_view:
                mDawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.search_view:
                UiNavigation.startSearchActivity(this);
                break;

            case R.id.home_top_right_view:
                if (mPopupWindow != null) {
                    // Anchored below the top-right icon, shifted 100 px left and 30 px up from its
                    // bottom-left corner.
                    mPopupWindow.showAsDropDown(mHomeTopRightView, -100, -30);
                }

                break;

            case R.id.user_icon_view:
            case R.id.login_button_view:
                // The login screen opens only when no user is logged in; the drawer closes in both
                // cases.
                if (!CurrentUserApi.isLogin()) {
                    UiNavigation.startLoginActivity(this);
                }
                mDawerLayout.closeDrawers();
                break;

            case R.id.book_cache_view:
                UiNavigation.startDownloadManageActivity(this);
                mDawerLayout.closeDrawers();
                break;

            case R.id.praise_view:
                mDawerLayout.closeDrawers();
                break;

            case R.id.about_view:
                mDawerLayout.closeDrawers();
                break;

            // Only opens a confirmation dialog; the logout request runs after the positive button.
            case R.id.sign_out_view:
                showSignOut();
                break;
        }
    }

    /**
     * Confirmation dialog: cancel just dismisses it, confirm starts signOut and then dismisses it.
     */
    private void showSignOut() {
        final MYAlertDialog dialog = new MYAlertDialog(this, "退出登录");
        dialog.setMessage("您确认要退出登录？");

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                signOut();
                dialog.dismiss();
            }

        });

        dialog.show();
    }

    /**
     * Shows a loading indicator, then asks the server to log out. Only on success is the local
     * user cleared.
     */
    private void signOut() {
        showProgressLoading();
        LoginOutApi.getLoginOut(new HttpDelegate<BaseDTO>() {
            @Override
            public void onRequestSuccess(BaseDTO dto) {
                super.onRequestSuccess(dto);
                CurrentUserApi.clear();
                MYUtils.showToastMessage("退出成功");
                // Re-runs onResume so the drawer swaps the sign-out view for the login button now
                // that isLogin is false.
                HomeActivity.this.onResume();
                mDawerLayout.closeDrawers();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();
            }
        });
    }

    /**
     * Runs on every return to this screen, for example after the login screen closes. A logged-in
     * user sees only the sign-out entry, and the drawer is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLoginButView.setVisibility(CurrentUserApi.isLogin() ? View.GONE : View.VISIBLE);
        mSignOutView.setVisibility(CurrentUserApi.isLogin() ? View.VISIBLE : View.GONE);

        if (CurrentUserApi.isLogin()) {
            mDawerLayout.closeDrawers();
        }
    }

    /**
     * Hands the edit screen the shelf list kept in the static HomeFragment.bookInfoList, then
     * closes the popup.
     */
    @Override
    public void onClickEditBookShel() {
        UiNavigation.startEditBookShelfActivity(this, HomeFragment.bookInfoList);
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onUploadFile() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Fixed two-page adapter: position 0 is the shelf fragment and every other position is the
     * recommendation fragment.
     */
    private class TabAdapter extends TabFragmentPagerAdapter {

        public TabAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);

        }

        @Override
        public BaseFragment getItemFragment(int position) {

            if (position == 0) {
                return HomeFragment.newInstance();
            } else {
                return HomeRecommendFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returning POSITION_NONE for every page makes the ViewPager drop and recreate all pages
         * whenever the adapter reports a data change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "书架";
            } else {
                return "推荐";
            }
        }
    }

    /**
     * Exit needs two presses within 2000 ms. Example: a press at t=10000 shows the toast and
     * stores 10000; a press at t=11500 gives 1500, which is not above 2000, so the activity
     * closes. A press at t=13000 would show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - mBackPressTime > 2 * 1000) {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return 0;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 0;
    }
}
