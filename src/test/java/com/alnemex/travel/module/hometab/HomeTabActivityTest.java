/*
 * Checks the tabbed home screen's notes and news tabs, its category list, its error page, and a
 * few item views on their own. setUp starts the stub server and builds a fresh HomeTabActivity
 * before each test, waiting for its first load, so tests start from the screen as first shown.
 * list unwraps a pull-to-refresh list to its RecyclerView, and nextUrl consumes the next started
 * intent, asserts it targets the web view screen and returns its url extra.
 * refreshWhileNextPageLoads is run on two tabs to check that refreshing during a pending next page
 * leaves no repeated items.
 */
package com.alnemex.travel.module.hometab;

import static com.alnemex.travel.module.ScreenTests.runUntilNextRequestAnswered;
import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.model.HomeNewsSubjectInfo;
import com.alnemex.travel.model.HomeSubjectInfo;
import com.alnemex.travel.model.home.MYProductInfo;
import com.alnemex.travel.module.webview.WebViewActivity;
import com.alnemex.travel.server.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    /**
     * Rebuilt by setUp before each test, so no screen state carries from one test to the next.
     */
    private HomeTabActivity mActivity;

    @Before
    public void setUp() throws Exception {
        StubServer.startForApp();
        mActivity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        waitForServer();
    }

    private RecyclerView list(int id) {
        return ((PullToRefreshRecyclerView) mActivity.findViewById(id)).getRefreshableView();
    }

    private String nextUrl() {
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void notesTabShowsBannersAndOpensANote() {
        RecyclerView list = list(R.id.home_recycler_view);
        // The list's first child is a container whose first child is the header; note rows start
        // at child 1.
        HomeHeaderView header = (HomeHeaderView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.banner_view).getVisibility());
        // The header shows three banner images in this order, and title_view_0 holds the first
        // title.
        assertEquals(Arrays.asList("http://127.0.0.1/img/banner1.png", "http://127.0.0.1/img/banner2.png",
                "http://127.0.0.1/img/banner3.png"), header.getImageUrl());
        assertEquals("三亚", ((TextView) header.findViewById(R.id.title_view_0)).getText().toString());

        HomeTabItemView note = (HomeTabItemView) list.getChildAt(1);
        assertEquals("三亚五日游记", ((TextView) note.findViewById(R.id.product_name_view)).getText().toString());
        // Tapping a note opens its detail page in the web view screen.
        note.performClick();
        assertEquals("http://app.travel.example/apps/mty/detail/s1", nextUrl());
    }

    @Test
    public void newsTabOpensANewsAndACategory() throws Exception {
        ((MYTabHost) mActivity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Switching to tab 1 makes the news tab load, so its answer is waited for before its list
        // is read.
        waitForServer();
        RecyclerView list = list(R.id.product_recycler_view);
        HomeNewsItemView news = (HomeNewsItemView) list.getChildAt(1);
        assertEquals("三亚酒店五折起", ((TextView) news.findViewById(R.id.title_view)).getText().toString());
        news.performClick();
        assertEquals("http://127.0.0.1/news/1.html", nextUrl());

        // operation_column_list is a plain RecyclerView; tapping its first category opens
        // ProductListActivity with topicId 28 rather than a web page.
        RecyclerView categories = mActivity.findViewById(R.id.operation_column_list);
        View first = categories.getChildAt(0).findViewById(R.id.top_item);
        assertEquals("精选", ((TextView) first.findViewById(R.id.top_name)).getText().toString());
        first.performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("28", next.getStringExtra("topicId"));
    }

    /**
     * Scrolls the tab's list to its footer, which asks for the next page, and refreshes while that
     * page's answer still waits on the main thread. Returns the list's data afterwards.
     */
    private List<?> refreshWhileNextPageLoads(int listId, String tab) throws Exception {
        // getItemCount minus one is the last position, the load-more footer; with four items, for
        // example, that is position 3.
        RecyclerView list = list(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runUntilNextRequestAnswered();
        ((PullToRefreshBase.OnRefreshListener) mActivity.getSupportFragmentManager().findFragmentByTag(tab)).onRefresh(null);
        waitForServer();
        // The data comes from the adapter, not the laid-out views, so rows off screen count too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void refreshWhileTheNextPageLoadsStartsAgainFromPageOne() throws Exception {
        List<String> notes = new ArrayList<>();
        // The tag passed is the fragment tag of the tab being checked, "0" for notes here and "1"
        // for news below.
        for (Object note : refreshWhileNextPageLoads(R.id.home_recycler_view, "0")) {
            notes.add(((HomeSubjectInfo) note).subject);
        }
        assertEquals("三亚五日游记", notes.get(0));
        // Comparing the size with the count of distinct subjects fails if any subject repeats, as
        // a page added twice would; two different items sharing a subject would fail it too.
        assertEquals(notes.size(), notes.stream().distinct().count());

        ((MYTabHost) mActivity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The news tab must be selected and its first load answered before its list is scrolled.
        waitForServer();
        List<String> news = new ArrayList<>();
        for (Object item : refreshWhileNextPageLoads(R.id.product_recycler_view, "1")) {
            news.add(((HomeNewsSubjectInfo) item).subject);
        }
        assertEquals("三亚酒店五折起", news.get(0));
        assertEquals(news.size(), news.stream().distinct().count());
    }

    @Test
    public void categoryTabsShowTheErrorPageWhenTheServerIsDownAndRetry() throws Exception {
        // HomeTabFragment is hosted in a bare FragmentActivity so its error page can be checked
        // apart from the tab screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StubServer.startForApp().setDown(true);
        try {
            // commitNow attaches the fragment at once, so its first request goes out while the
            // server is still down.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeTabFragment()).commitNow();
            waitForServer();
        } finally {
            StubServer.startForApp().setDown(false);
        }
        // After the failed load the error page shows; retry with the server back up hides it and
        // shows the pager.
        assertEquals(View.VISIBLE, host.findViewById(R.id.page_network_error).getVisibility());
        host.findViewById(R.id.page_retry).performClick();
        waitForServer();
        assertEquals(View.GONE, host.findViewById(R.id.page_network_error).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void reboundCardsShowOnlyTheNewItem() {
        HomeNewsSubjectInfo withUser = new HomeNewsSubjectInfo();
        withUser.avatar = "http://127.0.0.1/img/u1.png";
        withUser.username = "旅行者1";
        // Each view is bound twice to check that a second setData replaces what the first one set.
        HomeNewsItemView news = new HomeNewsItemView(mActivity);
        news.setData(withUser);
        // The second item has no user name, so the name view must be cleared to an empty string
        // rather than keep the first name.
        news.setData(new HomeNewsSubjectInfo());
        assertEquals("", ((TextView) news.findViewById(R.id.user_name_view)).getText().toString());

        MYProductInfo withDesc = new MYProductInfo();
        withDesc.desc = "含早餐";
        HomeHotProductItemView product = new HomeHotProductItemView(mActivity);
        // The order is reversed here: a first item without desc must not leave the description
        // view hidden once an item with desc is bound.
        product.setData(new MYProductInfo());
        product.setData(withDesc);
        assertEquals(View.VISIBLE, product.findViewById(R.id.desc_textView).getVisibility());
    }

    @Test
    public void tabShowsItsTopViewWhileSelected() {
        // The calls run in this order, selecting first and turning the option on after, and the
        // top view must then show while the text hides.
        TabBarItemView tab = new TabBarItemView(mActivity);
        tab.setSelected(true);
        tab.showTopViewWhenSelected(true);
        tab.setTopViewBgColor(Color.WHITE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_item_top_view).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tab_item_text).getVisibility());
        // Deselecting hides the top view again.
        tab.setSelected(false);
        assertEquals(View.GONE, tab.findViewById(R.id.tab_item_top_view).getVisibility());
    }
}
