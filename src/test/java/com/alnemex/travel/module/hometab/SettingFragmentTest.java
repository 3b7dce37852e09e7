/*
 * Covers the settings tab, tab 3 of the home tab screen: showing and clearing the cache size, and
 * sending feedback. openSettings only runs the main looper's queued tasks after switching tabs,
 * without waiting on the server. The server is kept in sServer so the feedback test can read back
 * what it received from a stub endpoint.
 */
package com.alnemex.travel.module.hometab;

import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alnemex.travel.R;
import com.alnemex.travel.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Set once for the class; its baseUrl() is the address the feedback check queries.
     */
    private static StubServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = StubServer.startForApp();
    }

    private static HomeTabActivity openSettings() {
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        ((MYTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void clearCacheShowsZero() throws Exception {
        // A 4096-byte file is written into the cache directory before the screen opens, so the
        // size shown on opening includes it: 4096 bytes is 4 KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        HomeTabActivity activity = openSettings();
        TextView size = activity.findViewById(R.id.current_cache);
        assertEquals("4 KB", size.getText().toString());

        // Clearing goes through a confirmation dialog; after its positive button and an idle main
        // looper, the label reads 0 KB and the written file is gone.
        activity.findViewById(R.id.clear_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 KB", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackEmptyRefusedThenSent() throws Exception {
        HomeTabActivity home = openSettings();
        home.findViewById(R.id.setting_opinion).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        // Submitting empty text shows a prompt toast and does not leave the screen.
        activity.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("希望多些海岛线路");
        // With text, the submit request is answered, a thank-you toast shows and the screen
        // finishes.
        activity.findViewById(R.id.feedback_submit).performClick();
        waitForServer();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The stored feedback is fetched from the server with a plain OkHttp call on the test
        // thread, showing the text reached the server and not only the toast.
        String stored = new OkHttpClient().newCall(new Request.Builder().url(sServer.baseUrl() + "stub/feedback").build())
                .execute().body().string();
        assertTrue(stored.contains("希望多些海岛线路"));
    }
}
