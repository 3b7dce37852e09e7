/*
 * Robolectric tests of the ad screen's countdown and its exits. Each starts the screen with an
 * AdPagesModel as the "data" extra and drives it with idleFor on the main looper, which moves the
 * clock on and runs whatever falls due. The first test checks the seconds shown, and that a tap on
 * the image starts both the home tabs and the web page. The second checks that stopping and
 * restarting the screen still ends at home.
 */
package com.alnemex.travel.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.model.AdPagesModel;
import com.alnemex.travel.module.hometab.HomeTabActivity;
import com.alnemex.travel.module.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void countsDownInWholeSecondsAndImageOpensLinkAboveHome() {
        AdPagesModel ad = new AdPagesModel();
        ad.imageUrl = "http://127.0.0.1/img/ad_splash.png";
        ad.downloadUrl = "http://127.0.0.1/ad/splash.html";
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("data", ad)).setup().get();
        TextView seconds = activity.findViewById(R.id.countdownTextView);
        assertEquals("3", seconds.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals("3", seconds.getText().toString()); // 2100 ms left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2", seconds.getText().toString()); // 1100 ms left

        // The test clicks during the count, so the link does not wait for the countdown to finish.
        activity.findViewById(R.id.ad_imageviw).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent web = shadow.getNextStartedActivity(); // the last started comes first
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad/splash.html", web.getStringExtra("url"));
        // Home pops second, so it was started before the web page, which then opens on top of it.
        assertEquals(HomeTabActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownGoesOnAfterThePageComesBack() {
        // No image or link is set, so only the countdown path is exercised.
        AdPagesModel ad = new AdPagesModel();
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("data", ad)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        controller.start().resume();
        // 3100 ms is more than a whole count of 3000 ms (900 ms run plus 2100 ms left in the first
        // test), so home is reached whether the count resumes or restarts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent home = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
    }
}
