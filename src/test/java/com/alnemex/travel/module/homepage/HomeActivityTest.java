/*
 * Exercises the home screen's bookshelf: what it shows before and after signing in, refreshing
 * while a later page is pending, the error page with retry, signing out, and the recommendation
 * module with its full list. Each test builds HomeActivity with Robolectric and waits on the stub
 * server, started once for the class, before asserting on views or on the intents the screen
 * starts. bookIds is package-visible because BookShelfEditActivityTest reads its lists the same
 * way.
 */
package com.alnemex.travel.module.homepage;

import static com.alnemex.travel.module.ScreenTests.runUntilNextRequestAnswered;
import static com.alnemex.travel.module.ScreenTests.signIn;
import static com.alnemex.travel.module.ScreenTests.waitForNetwork;
import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.model.BookInfo;
import com.alnemex.travel.model.MYData;
import com.alnemex.travel.module.login.LoginActivity;
import com.alnemex.travel.module.search.SearchActivity;
import com.alnemex.travel.server.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /**
     * Returns the book ids in adapter data order, rows not laid out included; the casts assume a
     * BaseQuickAdapter whose every item is a BookInfo, so any other item type throws
     * ClassCastException.
     */
    static List<String> bookIds(RecyclerView recyclerView) {
        List<String> ids = new ArrayList<>();
        for (MYData data : ((BaseQuickAdapter<MYData, ?>) recyclerView.getAdapter()).getData()) {
            ids.add(((BookInfo) data).id);
        }
        return ids;
    }

    @Test
    public void signInThenSeeShelf() throws Exception {
        // The controller is kept so the test can pause and resume this same activity later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitForServer();
        RecyclerView shelf = ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
        // The shelf is expected to be empty before this test signs in.
        assertTrue(bookIds(shelf).isEmpty());
        View banner = activity.findViewById(R.id.image_view);
        banner.performClick();
        // Tapping the banner starts a page with the ad URL in its url extra; the close button then
        // hides the banner's parent container, not only the image.
        assertEquals("http://127.0.0.1/ad/shelf.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.close_brn).performClick();
        assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());

        // getNextStartedActivity consumes each intent, so each assertion sees only the activity
        // started by the tap just before it.
        activity.findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.login_button_view).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signing in while paused and then resuming must bring a fresh shelf load, which
        // waitForServer lets finish; only the first three ids are checked, as more rows may
        // follow.
        controller.pause();
        signIn("13700000001");
        controller.resume();
        waitForServer();
        assertEquals("[bk1, bk2, bk3]", bookIds(shelf).subList(0, 3).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.login_button_view).getVisibility());

        // The first back press does not finish the screen; only the second one does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshWhileTheNextPageLoadsStartsAgainFromPageOne() throws Exception {
        signIn("13700000003");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForServer();
        // The tag is the one FragmentPagerAdapter gives the fragment at position 0 of the
        // page_view pager, which is the shelf page.
        HomeFragment shelfFragment = (HomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.page_view + ":0");
        // page 1 comes back and its rows ask for page 2, whose answer waits while the shelf is
        // refreshed again
        shelfFragment.onRefresh(null);
        // The second refresh must start only after these two calls, so it meets the page-2 request
        // in the state the comment above describes.
        waitForNetwork();
        runUntilNextRequestAnswered();
        shelfFragment.onRefresh(null);
        waitForServer();
        RecyclerView shelf = ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
        // bk6 appears once after bk1 to bk3, so nothing from the pending answer is added twice.
        assertEquals("[bk1, bk2, bk3, bk6]", bookIds(shelf).toString());
    }

    @Test
    public void shelfThatFailsToLoadOffersRetry() throws Exception {
        signIn("13700000004");
        HomeActivity activity;
        // The shared server is down only while the activity is built and its first load fails; the
        // finally block brings it back even if setup throws, so the retry and later tests reach a
        // working server.
        StubServer.startForApp().setDown(true);
        try {
            activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitForServer();
        } finally {
            StubServer.startForApp().setDown(false);
        }
        // Looking up from the recycler view's parent keeps the error and retry views to the
        // shelf's own page.
        View shelfPage = (View) activity.findViewById(R.id.recycler_view).getParent();
        assertEquals(View.VISIBLE, shelfPage.findViewById(R.id.page_network_error).getVisibility());

        // Retry with the server back up hides the error view and loads all four books.
        shelfPage.findViewById(R.id.page_retry).performClick();
        waitForServer();
        assertEquals(View.GONE, shelfPage.findViewById(R.id.page_network_error).getVisibility());
        RecyclerView shelf = ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
        assertEquals("[bk1, bk2, bk3, bk6]", bookIds(shelf).toString());
    }

    @Test
    public void signOut() throws Exception {
        signIn("13700000002");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the shelf's pages are answered first, as a user sees the shelf before signing out
        waitForServer();
        // Signing out goes through a confirmation dialog, and the test taps its positive button
        // before waiting for the server.
        activity.findViewById(R.id.sign_out_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForServer();
        // Afterwards the user is signed out, a toast confirms it, and the login and sign-out views
        // swap visibility.
        assertFalse(CurrentUserApi.isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_view).getVisibility());
    }

    @Test
    public void openRecommendListAndPageIt() throws Exception {
        // This test does not sign in; the recommendation module is reached as the parent of its
        // look-more view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForServer();
        HomeRecommendModuleView module = (HomeRecommendModuleView) home.findViewById(R.id.module_look_more_view).getParent();
        assertEquals("热门推荐", ((TextView) module.findViewById(R.id.module_title_view)).getText().toString());
        module.findViewById(R.id.module_look_more_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The look-more tap passes the module's id r1 as recommendId, and the list screen is built
        // from that same intent.
        assertEquals("r1", intent.getStringExtra("recommendId"));

        RecommendBookListActivity list = Robolectric.buildActivity(RecommendBookListActivity.class, intent).setup().get();
        waitForServer();
        assertEquals("热门推荐", ((TextView) list.findViewById(R.id.header_title)).getText().toString());
        // On this screen recycler_view is cast straight to RecyclerView, not unwrapped from the
        // pull-to-refresh view, and it holds five books.
        assertEquals("[bk1, bk2, bk3, bk4, bk5]", bookIds((RecyclerView) list.findViewById(R.id.recycler_view)).toString());
    }
}
