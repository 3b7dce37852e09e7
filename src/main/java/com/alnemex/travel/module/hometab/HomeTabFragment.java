/*
 * Shows a home tab with a category strip above a ViewPager, holding one HomeMeiQuanFragment per
 * category fetched from CategoryListApi. process creates the TabAdapter, binds the strip and
 * requests the list. On success, navigationTabLoadDone replaces mTabs only when the new list
 * differs: it first drops the old child fragments, then rebuilds the pages and rebinds the strip.
 * MYPageLoadingView wraps the pager and shows loading and error states until the first list
 * arrives; its retry event calls onEventErrorRefresh. After at least an hour paused, resuming
 * jumps back to page 0 and fetches the list again.
 */
package com.alnemex.travel.module.hometab;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alnemex.travel.R;
import com.alnemex.travel.api.CategoryListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.CategoryListDTO;
import com.alnemex.travel.model.MYPromote;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.module.homepage.TabFragmentPagerAdapter;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.uiwidget.MYImage;
import com.alnemex.travel.uiwidget.MYPageLoadingView;
import com.alnemex.travel.uiwidget.PagerSlidingTabStrip;
import com.alnemex.travel.utils.StatusBarCompat;
import com.alnemex.travel.utils.UiNavigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class HomeTabFragment extends BaseFragment implements View.OnClickListener {

    private static final int NavigationTextSelectedColor = 0xffffffff;
    private static final int NavigationTextNormalColor = 0xffffffff;

    /**
     * Null until the first successful fetch. The loading view, the error handling, getCount and
     * switchToFirstTabIfNeed all treat null as "nothing loaded yet".
     */
    private ArrayList<MYPromote> mTabs;
    private PagerSlidingTabStrip mTabLayout;
    private View mTabLayoutArea;
    private ViewPager mViewPager;


    private TabAdapter mAdapter;
    private MYPageLoadingView mPageLoadingView;
    private View mTabHeadView;
    private View mSearchEntryView;
    private View mTabHeadContainerView;
    /**
     * Last page reported by onPageSelected; onActivityResult forwards results to the fragment at
     * this index.
     */
    private int mCurrentItem;


    @Override
    public void findViews(View rootView) {
        mTabLayoutArea = rootView.findViewById(R.id.tab_layout_area);
        mTabLayout = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        mTabHeadContainerView = rootView.findViewById(R.id.home_tab_head_container_view);
        mTabHeadView = rootView.findViewById(R.id.home_tab_head_view);
        mSearchEntryView = rootView.findViewById(R.id.home_search_entry);


        mPageLoadingView = (MYPageLoadingView) rootView.findViewById(R.id.page_view);
        // The loading view toggles the pager as its content, so the pager is hidden while loading
        // or on error.
        mPageLoadingView.setContentView(mViewPager);
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), mTabHeadView);
    }

    @Override
    public void setListeners() {
        mSearchEntryView.setOnClickListener(this);
        // Subscribes this fragment to the loading view's refresh event, which is handled by
        // onEventErrorRefresh.
        mPageLoadingView.subscribeRefreshEvent(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                final MYPromote tabInfo = mTabs.get(position);
            }
        });
    }

    @Override
    public void process() {
        // The adapter reads mTabs through the enclosing fragment, so it reports zero pages until a
        // list arrives.
        mAdapter = new TabAdapter(mViewPager, getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        requestNavigationTab();
    }

    public void onEventErrorRefresh() {
        requestNavigationTab();
    }

    private void requestNavigationTab() {
        // The spinner appears only before the first list; later refreshes keep the current pages
        // on screen.
        if (mTabs == null && mPageLoadingView != null) {
            mPageLoadingView.showLoading();
        }
        CategoryListApi.getMZCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            public void onRequestSuccess(CategoryListDTO response) {
                // The response can arrive after the fragment has left its activity; in that case
                // the views are left alone.
                if (getActivity() == null) {
                    return;
                }
                mPageLoadingView.showContent();
                navigationTabLoadDone(response.getCategoryList());
            }

            @Override
            protected boolean needShowError() {
                // Returning false keeps HttpDelegate from showing its own error, so error display
                // is left to onRequestError.
                return false;
            }

            @Override
            public void onRequestError(BaseDTO data) {
                // Before the first tab list arrives, the error page offers the retry.
                if (mTabs == null && getActivity() != null) {
                    mPageLoadingView.showNetworkError();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // A network failure takes the same path as a request error, with no data.
                onRequestError(null);
            }

        });
    }

    /**
     * An unchanged list leaves the pager alone. Otherwise the old fragments are removed using the
     * old size before mTabs is replaced, and notifyDataSetChanged rebuilds every page because
     * getItemPosition returns POSITION_NONE. A null response also counts as changed and leaves
     * zero pages.
     */
    private void navigationTabLoadDone(ArrayList<MYPromote> response) {


        if (!isNavigationTabChanged(response)) return;
        if (mTabs != null) {
            mAdapter.removeAllFragment(mTabs.size());
        }
        mTabs = response;
        mAdapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager);
    }


    /**
     * Compares the lists element by element with Objects.equals, so the result depends on
     * MYPromote's equals. Old [A,B] against new [A,C] returns true at index 1, while the same size
     * with equal elements returns false. Either list being null counts as changed.
     */
    private boolean isNavigationTabChanged(ArrayList<MYPromote> newTab) {
        if (mTabs == null || newTab == null) {
            return true;
        }
        if (mTabs.size() != newTab.size()) {
            return true;
        }
        for (int i = 0; i < mTabs.size(); i++) {
            if (!Objects.equals(mTabs.get(i), newTab.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause time is read by switchToFirstTabIfNeed on the next resume.
        mOnPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToFirstTabIfNeed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Null until the first onPause, so the first onResume never switches.
     */
    private Long mOnPauseTime;
    /**
     * 3,600,000 ms, which is one hour.
     */
    private static final long SWITCH_TO_FIRST_TAB_INTERVAL = 1000 * 60 * 60;

    /**
     * Example: if paused at time t and resumed at t+59 min, nothing changes. At t+61 min, page 0
     * is selected without animation and the categories are fetched again. Nothing happens while no
     * tabs are loaded.
     */
    private void switchToFirstTabIfNeed() {
        if (mOnPauseTime == null) {
            return;
        }
        if (mTabs == null || mTabs.isEmpty()) {
            return;
        }
        final long currentTime = System.currentTimeMillis();
        if (currentTime - mOnPauseTime < SWITCH_TO_FIRST_TAB_INTERVAL) {
            return;
        }
        mViewPager.setCurrentItem(0, false);
        requestNavigationTab();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search_entry:
                UiNavigation.startSearchActivity(getContext());
                break;
        }
    }

    private void onTabSelected(final int tab, Serializable params) {
        if (isVisible()) {
            if (mTabs == null || mTabs.isEmpty()) {

            } else {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(tab);
                    }
                });

            }
        }

        if (mTabs == null) {
            requestNavigationTab();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the child page that was last selected.
        Fragment fragment = mAdapter.findFragment(mCurrentItem);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds pages on demand from mTabs; the page count and titles follow the current list.
     */
    private class TabAdapter extends TabFragmentPagerAdapter implements PagerSlidingTabStrip.MYImageTabProvider {

        public TabAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public BaseFragment getItemFragment(int position) {
            MYPromote tabInfo = mTabs.get(position);
            // Every category, "28" included, gets the news list of HomeMeiQuanFragment; a null
            // entry gets it with no category id.
            return HomeMeiQuanFragment.newInstance(tabInfo == null ? null : tabInfo.getCid());
        }

        @Override
        public int getCount() {
            return mTabs == null ? 0 : mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null category entry gets an empty title.
            return mTabs.get(position) == null ? "" : mTabs.get(position).name;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so the
            // pager recreates all pages after a list swap.
            return POSITION_NONE;
        }

        @Override
        public MYImage getPageIconImage(int position) {
            // Supplies no icon images, for normal or selected state.
            return null;
        }

        @Override
        public MYImage getPageIconSelectedImage(int position) {
            return null;
        }
    }

}
