package com.alnemex.travel.module.hometab;

import static com.alnemex.travel.module.BookTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.webview.WebViewActivity;
import com.alnemex.travel.server.StubServer;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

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
        HomeHeaderView header = (HomeHeaderView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.banner_view).getVisibility());
        assertEquals(Arrays.asList("http://127.0.0.1/img/banner1.png", "http://127.0.0.1/img/banner2.png",
                "http://127.0.0.1/img/banner3.png"), header.getImageUrl());
        assertEquals("三亚", ((TextView) header.findViewById(R.id.title_view_0)).getText().toString());

        HomeTabItemView note = (HomeTabItemView) list.getChildAt(1);
        assertEquals("三亚五日游记", ((TextView) note.findViewById(R.id.product_name_view)).getText().toString());
        note.performClick();
        assertEquals("http://app.travel.example/apps/mty/detail/s1", nextUrl());
    }

    @Test
    public void newsTabOpensANewsAndACategory() throws Exception {
        ((MYTabHost) mActivity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitForServer();
        RecyclerView list = list(R.id.product_recycler_view);
        HomeNewsItemView news = (HomeNewsItemView) list.getChildAt(1);
        assertEquals("三亚酒店五折起", ((TextView) news.findViewById(R.id.title_view)).getText().toString());
        news.performClick();
        assertEquals("http://127.0.0.1/news/1.html", nextUrl());

        RecyclerView categories = mActivity.findViewById(R.id.operation_column_list);
        View first = categories.getChildAt(0).findViewById(R.id.top_item);
        assertEquals("精选", ((TextView) first.findViewById(R.id.top_name)).getText().toString());
        first.performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("28", next.getStringExtra("topicId"));
    }
}
