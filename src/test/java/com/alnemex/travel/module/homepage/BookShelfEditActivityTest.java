/*
 * Drives the bookshelf edit screen through its real entry point and checks which books remain
 * after selecting and deleting. openFromHome signs in, opens the home screen's top-right popup,
 * taps its edit entry and builds the edit activity from the intent the home screen started, so
 * every test uses the screen as the app opens it. rows and clickSelect find rows by book id
 * through HomeActivityTest.bookIds, which reads the adapter's data rather than the views. All
 * tests share one stub server started once for the class, and each signs in with its own number,
 * since deletions change what later loads return.
 */
package com.alnemex.travel.module.homepage;

import static com.alnemex.travel.module.ScreenTests.runUntilNextRequestAnswered;
import static com.alnemex.travel.module.ScreenTests.signIn;
import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static com.alnemex.travel.module.homepage.HomeActivityTest.bookIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.server.StubServer;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookShelfEditActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /**
     * Order matters here: signIn runs before HomeActivity is built, the popup must be the latest
     * one before its edit entry is tapped, and the final waitForServer lets the edit screen's
     * first load be answered so callers see loaded rows.
     */
    private BookShelfEditActivity openFromHome(String phone) throws Exception {
        signIn(phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_top_right_view).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.edit_book_shelf).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        BookShelfEditActivity activity = Robolectric.buildActivity(BookShelfEditActivity.class, intent).setup().get();
        waitForServer();
        return activity;
    }

    private RecyclerView rows(BookShelfEditActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
    }

    /**
     * Looks up the book's position in the adapter data, then taps the select button of that row's
     * view holder, so the row must already be laid out.
     */
    private void clickSelect(RecyclerView rows, String bookId) {
        int position = bookIds(rows).indexOf(bookId);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_button_view).performClick();
    }

    @Test
    public void selectTwoBooksAndDeleteThem() throws Exception {
        BookShelfEditActivity activity = openFromHome("13600000001");
        RecyclerView rows = rows(activity);
        // The screen opens showing bk1, bk2 and bk3 in that order, which the ids below rely on.
        assertEquals("[bk1, bk2, bk3]", bookIds(rows).toString());

        // bk3 is selected and unselected again, so only "bk1,bk2" is sent
        clickSelect(rows, "bk1");
        clickSelect(rows, "bk3");
        clickSelect(rows, "bk2");
        clickSelect(rows, "bk3");
        activity.findViewById(R.id.delete_view).performClick();
        waitForServer();
        // After the delete is answered, bk1 and bk2 are gone, bk3 stays because it was unselected
        // again, and bk6, not shown before, now follows it.
        assertEquals("[bk3, bk6]", bookIds(rows).toString());

        // The header's right button leaves the screen.
        activity.findViewById(R.id.header_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkAllThenNone() throws Exception {
        BookShelfEditActivity activity = openFromHome("13600000002");
        TextView checkAll = activity.findViewById(R.id.check_all_view);
        // The same view toggles: the first tap checks every loaded row and changes its label, and
        // the second unchecks them and restores the label.
        checkAll.performClick();
        assertEquals("全不选", checkAll.getText().toString());
        checkAll.performClick();
        assertEquals("全选", checkAll.getText().toString());
        // With nothing checked after the second tap, deleting leaves all three rows in place.
        activity.findViewById(R.id.delete_view).performClick();
        waitForServer();
        assertEquals("[bk1, bk2, bk3]", bookIds(rows(activity)).toString());

        checkAll.performClick();
        activity.findViewById(R.id.delete_view).performClick();
        waitForServer();
        // Check-all covered only the three loaded rows, so once they are deleted bk6 is the one
        // book left.
        assertEquals("[bk6]", bookIds(rows(activity)).toString());
    }

    @Test
    public void deletedBooksAreUncheckedAfterTheDelete() throws Exception {
        BookShelfEditActivity activity = openFromHome("13600000003");
        RecyclerView rows = rows(activity);
        clickSelect(rows, "bk1");
        clickSelect(rows, "bk2");
        clickSelect(rows, "bk3");
        activity.findViewById(R.id.delete_view).performClick();
        waitForServer();
        assertEquals("[bk6]", bookIds(rows).toString());

        // nothing is checked now, so deleting sends nothing
        ShadowToast.reset();
        activity.findViewById(R.id.delete_view).performClick();
        waitForServer();
        // ShadowToast was reset before the tap, so a null latest toast shows this delete produced
        // none; without the reset, the first delete's toast could still be the latest.
        assertNull(ShadowToast.getTextOfLatestToast());
        // the row is shown unchecked, so one tap checks it
        clickSelect(rows, "bk6");
        activity.findViewById(R.id.delete_view).performClick();
        waitForServer();
        // Had bk6 come up checked, the tap would have unchecked it and the delete would have left
        // it in the list.
        assertTrue(bookIds(rows).isEmpty());
    }

    @Test
    public void refreshWhileTheNextPageLoadsStartsAgainFromPageOne() throws Exception {
        BookShelfEditActivity activity = openFromHome("13600000004");
        RecyclerView rows = rows(activity);
        // the footer asks for page 2, whose answer waits while the list is refreshed
        rows.scrollToPosition(3);
        // Position 3 is the row after bk1 to bk3, the load-more footer, so scrolling there sends
        // the page-2 request.
        runUntilNextRequestAnswered();
        activity.onRefresh(null);
        waitForServer();
        rows.scrollToPosition(3);
        waitForServer();
        // Each id appears once, so the page-2 answer pending around the refresh must not add its
        // rows on top of the reloaded list.
        assertEquals("[bk1, bk2, bk3, bk6]", bookIds(rows).toString());
    }
}
