/*
 * Opens the hot-product tab, tab 2 of the home tab screen, and checks its first page and the
 * detail link of its first row. The stub server is started once for the class and the activity is
 * built without signing in.
 */
package com.alnemex.travel.module.hometab;

import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.detail.ProductDetailActivity;
import com.alnemex.travel.server.StubServer;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotProductListFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Test
    public void hotProductsLoadAndRowOpensDetail() throws Exception {
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        ((MYTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitForServer();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.hot_recycler_view)).getRefreshableView();
        // Three product rows plus one load-more footer.
        assertEquals(3 + 1, list.getAdapter().getItemCount()); // page 1 of the stand-in, and the load-more footer
        HomeHotProductItemView row = (HomeHotProductItemView) list.getChildAt(0);
        assertEquals("三亚海景酒店双人套餐", ((TextView) row.findViewById(R.id.title_textView)).getText().toString());

        // Tapping a product row opens ProductDetailActivity with its goodsId, here g1, instead of
        // a web page.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("goodsId"));
    }
}
