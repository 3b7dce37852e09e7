/*
 * Robolectric tests of the search screen run against StubServer, which each test starts before it
 * builds the activity so that the screen's API calls reach it. The first test taps a suggested tag
 * and checks the result list and its first card. It then submits a typed word with Enter and
 * expects the single empty-result row. The second test checks that paging keeps the term that was
 * searched, and that a pull made with an empty box closes its header again. waitForServer and
 * waitForNetwork sit between steps so that each check sees the answers its step asked for.
 */
package com.alnemex.travel.module.search;

import static com.alnemex.travel.module.ScreenTests.waitForNetwork;
import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.hometab.HomeTabItemView;
import com.alnemex.travel.server.StubServer;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void tagSearchShowsResultsAndUnknownWordShowsEmptyText() throws Exception {
        StubServer.startForApp();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitForServer();
        FlowLayout tags = activity.findViewById(R.id.book_name_container);
        assertEquals(4, tags.getChildCount());

        tags.getChildAt(0).performClick(); // 三亚
        waitForServer();
        // The RecyclerView sits inside the pull-to-refresh wrapper, and its adapter count includes
        // the footer row.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.book_list_view)).getRefreshableView();
        assertEquals(4 + 1, list.getAdapter().getItemCount()); // i1-i4 and the footer
        HomeTabItemView card = (HomeTabItemView) list.getChildAt(0);
        assertEquals("三亚亲子游攻略", ((TextView) card.findViewById(R.id.product_name_view)).getText().toString());
        assertEquals("旅行者1", ((TextView) card.findViewById(R.id.user_name_view)).getText().toString());

        EditText input = activity.findViewById(R.id.search_view);
        input.setText("火星");
        shadowOf(activity).setCurrentFocus(input); // Robolectric does not track the focused view
        // Only the key-down event is sent, and the search is expected to run on it with the text
        // set above.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForServer();
        // With no match, the adapter holds one row, and the first child of that row carries the
        // text checked next.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("没有找到合适的商品，换个搜索词试试...", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void loadMoreKeepsTheSearchedTermAndAPullWithAnEmptyBoxStops() throws Exception {
        StubServer.startForApp();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitForServer();
        ((FlowLayout) activity.findViewById(R.id.book_name_container)).getChildAt(0).performClick(); // 三亚
        waitForNetwork();
        EditText input = activity.findViewById(R.id.search_view);
        input.setText("火星"); // typed but not searched while page 1 comes in
        // The typed word was never submitted, so page 2 must still belong to the tag. A load-more
        // that read the box would give the single empty row seen in the first test.
        waitForServer();
        PullToRefreshRecyclerView ptr = activity.findViewById(R.id.book_list_view);
        assertEquals(4 + 1, ptr.getRefreshableView().getAdapter().getItemCount()); // page 2 is 三亚's too

        input.setText("");
        long now = SystemClock.uptimeMillis();
        // Each row is {action, y}: down at y 10, moves to 60 and 900, and up at 900, all at x 50.
        // This makes a downward drag of 890 px.
        for (float[] move : new float[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            // The arguments of MotionEvent.obtain are downTime, eventTime, action, x, y and meta
            // state, and the action is cast back from float.
            ptr.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) move[0], 50, move[1], 0));
        }
        assertEquals(0, ptr.getChildAt(0).getLayoutParams().height); // the pull header closed again
    }
}
