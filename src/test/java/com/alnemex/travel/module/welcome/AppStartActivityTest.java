/*
 * Robolectric tests of the first launch. The splash screen shows a consent dialog, confirming it
 * leads after a delay to the ad screen, and tapping the ad's countdown leads to the home tabs.
 * Each next screen is built from the very intent the previous one started, so the extras handed
 * between screens are checked as well. Both tests start StubServer first so that the ad data comes
 * from it. The second test saves consent beforehand, so no dialog is shown.
 */
package com.alnemex.travel.module.welcome;

import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TabHost;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.application.MyApplication;
import com.alnemex.travel.model.AdPagesModel;
import com.alnemex.travel.module.hometab.HomeTabActivity;
import com.alnemex.travel.module.webview.WebViewActivity;
import com.alnemex.travel.server.StubServer;
import com.alnemex.travel.storage.pref.PermissionPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void consentThenAdThenHomeTabs() throws Exception {
        StubServer.startForApp();
        // MyApplication comes from the manifest and ran its main-process set-up whole.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.getWXAPI());
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView protocol = dialog.findViewById(R.id.protocol);
        // The dialog text holds clickable spans, and the second one is expected to open the
        // private agreement in the web view.
        ClickableSpan[] spans = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        spans[1].onClick(protocol);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ProtocolAndPrivacyDialog.USER_PRIVATE_AGREEMENT, web.getStringExtra("url"));

        dialog.findViewById(R.id.confirm).performClick();
        // waitForServer lets the ad request be answered, and then 1500 ms of looper time covers
        // the splash delay, after which the ad screen has been started.
        waitForServer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1/img/ad_splash.png", ((AdPagesModel) ad.getSerializableExtra("data")).imageUrl);

        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        // A tap on the countdown starts home without any advance of the clock, so the count never
        // has to run out.
        adActivity.findViewById(R.id.countdownContainer).performClick();
        Intent home = shadowOf(adActivity).getNextStartedActivity();
        HomeTabActivity homeActivity = Robolectric.buildActivity(HomeTabActivity.class, home).setup().get();
        TabHost tabHost = homeActivity.findViewById(android.R.id.tabhost);
        // The tab spec tagged "3" gives its indicator view, and the label checked below is the
        // text view inside it.
        TextView lastTab = shadowOf(shadowOf(tabHost).getSpecByTag("3")).getIndicatorAsView().findViewById(R.id.tab_item_text);
        assertEquals("设置", lastTab.getText().toString());
    }

    @Test
    public void splashLeftBeforeItsDelayStartsNothing() throws Exception {
        StubServer.startForApp();
        PermissionPref.saveAgreeProtocolPrivacyState();
        ActivityController<AppStartActivity> controller = Robolectric.buildActivity(AppStartActivity.class).setup();
        // The screen is destroyed before the server answer and the delay arrive. Both still arrive
        // afterwards, and nothing may be started.
        controller.pause().stop().destroy();
        waitForServer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
