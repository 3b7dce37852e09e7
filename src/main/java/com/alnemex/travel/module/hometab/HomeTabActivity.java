/*
 * Builds the app's main screen: a MYTabHost bottom bar whose tabs each host a fragment class. Each
 * fragment gets a "url" argument taken from mTabUrl at the tab's index. onCreate finds the views
 * and sets up the tab host against the support FragmentManager and the realtabcontent container.
 * refreshTabIcon then adds the tabs and selects the first one. Leaving by Back needs two presses
 * within two seconds. Swipe-back is disabled by annotation, and status bar style 3 is set in
 * onCreate and also reported by preferredStatusBarStyle.
 */
package com.alnemex.travel.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnemex.travel.R;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.module.base.SwipeBackActivity;
import com.alnemex.travel.module.webview.WebViewFragment;
import com.alnemex.travel.utils.MYUtils;

@SwipeBackActivity.DisableSwipeBack
public class HomeTabActivity extends BaseActivity implements MYTabHost.OnTabWillChangeListener {

    private MYTabHost mTabHost;
    private SimpleDraweeView mHomePageBottomBarBg;
    private View mHomePageTabBarLine;
    /**
     * Holds the tab indicator views, indexed in step with the tab list built in refreshTabIcon.
     */
    private TabBarItemView[] mTabViews = new TabBarItemView[5];
    private long mBackPressTime;

    /**
     * Indexed by tab position: tab i receives mTabUrl[i] as its "url" argument.
     */
    private String[] mTabUrl = {
            "http://www.shop.example/index.php?r=index/wap",
            "http://www.shop.example/index.php?r=nine/wap",
            "http://www.shop.example/index.php?r=nine/wap",
            "http://www.shop.example/index.php?r=index/lay",
            "http://www.shop.example/index.php?r=user/index"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        setStatusBarStyle(3);


        mTabHost = (MYTabHost) findViewById(android.R.id.tabhost);
        mHomePageBottomBarBg = (SimpleDraweeView) findViewById(R.id.homepage_bottom_bar_bg);
        mHomePageTabBarLine = findViewById(R.id.homepage_tabbar_line);
        // setup has to run before refreshTabIcon adds tabs, because addTab places the fragments
        // into realtabcontent through this FragmentManager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        refreshTabIcon();
    }


    private void refreshTabIcon() {
        // Labels are read from the string array by index, so the array needs at least four entries
        // or the lookups below throw.
        String[] tabBarTexts = getResources().getStringArray(R.array.homepage_tab_texts);

        TabBarItemInfo[] tabBarItemInfos = new TabBarItemInfo[] {
                new TabBarItemInfo(R.drawable.icon_tab_bar_home, tabBarTexts[0], HomeListFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_category, tabBarTexts[1], HomeMeiQuanFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_plus, tabBarTexts[2], HotProductListFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_collect_cart, tabBarTexts[3], SettingFragment.class),
        };

        // For each tab, this builds an indicator view and tags the spec with its index as a string
        // ("0" to "3"). It then hands the fragment class a Bundle carrying the matching URL.
        for (int i = 0; i < tabBarItemInfos.length; ++i) {
            TabBarItemInfo itemInfo = tabBarItemInfos[i];
            mTabViews[i] = new TabBarItemView(this);
            mTabViews[i].setDefaultIconAndText(itemInfo.iconResId, itemInfo.text);

            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "").setIndicator(mTabViews[i]);

            Bundle args = new Bundle();
            args.putString("url", mTabUrl[i]);
            mTabHost.addTab(tabSpec, itemInfo.fragment, args);
        }
        // The listener is registered only after every tab exists, and the first tab is then
        // selected explicitly.
        mTabHost.setOnTabWillChangeListener(this);
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void onTabWillChange(int currentTab) {
        // Continues only when the reported index equals the tab already shown and that tab has a
        // fragment.
        if (currentTab != mTabHost.getCurrentTab()) {
            return;
        }
        final Fragment fragment = mTabHost.getFragment(currentTab);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof WebViewFragment) {
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at t=10000 stores the time and shows the toast. A second press at
        // t=11500 is 1500 ms later, inside the 2000 ms window, so it exits through super. A press
        // at t=12500 would instead restart the window. mBackPressTime starts at 0, so the first
        // press always only shows the toast.
        long now = System.currentTimeMillis();
        if (now - mBackPressTime <= 2 * 1000) {
            super.onBackPressed();
            return;
        }
        mBackPressTime = now;
        MYUtils.showToastMessage(R.string.home_exit_alert);
    }

    /**
     * Describes one tab for refreshTabIcon: its icon resource, its label and the fragment class
     * the tab host instantiates.
     */
    private static class TabBarItemInfo {
        int iconResId;
        String text;
        Class<?> fragment;
        boolean showTopView;
        boolean badgeNumberMode;

        TabBarItemInfo(int iconId, String text, Class<?> fragment) {
            this.iconResId = iconId;
            this.text = text;
            this.fragment = fragment;
        }

        TabBarItemInfo showTopView() {
            showTopView = true;
            return this;
        }

        TabBarItemInfo badgeNumberMode() {
            badgeNumberMode = true;
            return this;
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
