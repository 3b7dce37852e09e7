package com.alnemex.travel.module;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alnemex.travel.R;
import com.alnemex.travel.module.login.LoginActivity;
import com.alnemex.travel.network.ApiClient;
import com.alnemex.travel.server.StubServer;
import com.alnemex.travel.uiwidget.MYDeleteEditText;

import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the screens' tests share: waiting for the stand-in's answers, and signing in the way
 * a user does, through LoginActivity.
 */
public class ScreenTests {

    /**
     * Runs the main thread until no request to the stand-in is left, including those that answers
     * start.
     */
    public static void waitForServer() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ApiClient.CLIENT.dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (ApiClient.CLIENT.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits until every request sent so far has its answer, and leaves the answers waiting on the
     * main thread.
     */
    public static void waitForNetwork() throws InterruptedException {
        while (ApiClient.CLIENT.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main thread task by task until one of them sends a request, then waits for the
     * answers and leaves them waiting there.
     */
    public static void runUntilNextRequestAnswered() throws InterruptedException {
        for (int i = 0; i < 1000 && ApiClient.CLIENT.dispatcher().runningCallsCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        waitForNetwork();
    }

    public static String smsCode(String phone) throws Exception {
        String url = StubServer.startForApp().baseUrl() + "stub/sms-code?phone=" + phone;
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    public static void type(View parent, int id, String text) {
        ((MYDeleteEditText) parent.findViewById(id)).getEditText().setText(text);
    }

    /** Asks a code for the phone and logs in with it; returns the login screen. */
    public static LoginActivity signIn(String phone) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.user_number, phone);
        root.findViewById(R.id.quick_login_get_message_code_btn).performClick();
        waitForServer();
        type(root, R.id.quick_login_verify_code, smsCode(phone));
        root.findViewById(R.id.btn_next_step).performClick();
        waitForServer();
        return activity;
    }
}
