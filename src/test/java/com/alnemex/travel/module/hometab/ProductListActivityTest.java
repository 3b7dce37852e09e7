/*
 * Checks the topic product list: paging until no more pages are left, a card's coupon link, and
 * the error page with retry when the first page fails. The activity is built from an intent
 * carrying topicId t1 and waits for the stub server before asserting.
 */
package com.alnemex.travel.module.hometab;

import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.webview.WebViewActivity;
import com.alnemex.travel.server.StubServer;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Test
    public void pagesToTheEndAndCardOpensCouponLink() throws Exception {
        StubServer.startForApp();
        Intent intent = new Intent().putExtra("topicId", "t1");
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        waitForServer();
        // Four product rows are loaded before the count is checked, so the adapter counts five
        // with the footer at position 4.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.product_recycler_view)).getRefreshableView();
        // pages of 3: p1-p3, then p4, then 10006 ends load-more
        assertEquals(4 + 1, list.getAdapter().getItemCount());
        // Scrolling to the footer asks for more; idleFor runs the main looper's tasks due within
        // the next 100 ms so the footer's new text is in place before its view holder is read.
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView footer = (TextView) list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("没有更多了", footer.getText().toString());

        // The first card shows its coupon amount; the web page it leads to is read only after
        // waitForServer.
        HomeProductItemView card = (HomeProductItemView) list.getChildAt(0);
        assertEquals("券 ¥20", ((TextView) card.findViewById(R.id.coupon_view)).getText().toString());
        card.performClick();
        waitForServer();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/coupon/g1.html", web.getStringExtra("url"));
    }

    @Test
    public void failedFirstPageShowsTheErrorPageAndRetryLoads() throws Exception {
        // The server is down only while the activity is built and its first load fails; the
        // finally block restores it even if setup throws, so the retry below can load.
        StubServer.startForApp().setDown(true);
        ProductListActivity activity;
        try {
            activity = Robolectric.buildActivity(ProductListActivity.class, new Intent().putExtra("topicId", "t1")).setup().get();
            waitForServer();
        } finally {
            StubServer.startForApp().setDown(false);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_network_error).getVisibility());
        activity.findViewById(R.id.page_retry).performClick();
        waitForServer();
        // Retry loads the same four rows plus footer as a normal open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_recycler_view).getVisibility());
        assertEquals(4 + 1, ((PullToRefreshRecyclerView) activity.findViewById(R.id.product_recycler_view)).getRefreshableView().getAdapter().getItemCount());
    }
}
