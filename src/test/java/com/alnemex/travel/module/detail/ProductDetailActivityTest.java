/*
 * Opens the product detail screen for product "p2" against StubServer's answers and checks the
 * name, price and coupon period it shows. It then taps the coupon button and follows the started
 * intent into WebViewActivity to check which coupon page loads.
 */
package com.alnemex.travel.module.detail;

import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.webview.WebViewActivity;
import com.alnemex.travel.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProductAndCouponOpensWebView() throws Exception {
        // The server has to be up before the screen is set up, because waitForServer below only
        // waits for the requests that screen sends.
        StubServer.startForApp();
        Intent intent = new Intent().putExtra("id", "p2").putExtra("goodsId", "g2");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitForServer();
        assertEquals("蜈支洲岛一日游", text(activity, R.id.name_view));
        assertEquals("¥299", text(activity, R.id.sale_price_view));
        assertEquals("¥20优惠券", text(activity, R.id.coupon_price_view));
        assertEquals("有效期 2024.01.01-2030.12.31", text(activity, R.id.coupon_time_view));

        activity.findViewById(R.id.coupon_button).performClick();
        waitForServer();
        // Robolectric records the started intent instead of opening the screen, so the web view
        // screen is built by hand from that intent.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity webActivity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = (WebView) webActivity.getSupportFragmentManager().findFragmentById(R.id.webview_container).getView();
        // The expected address carries the goodsId extra "g2", not the id "p2".
        assertEquals("http://127.0.0.1/coupon/g2.html", shadowOf(webView).getLastLoadedUrl());
    }
}
