/*
 * Checks the SMS-code login screen: requesting a code, a wrong code and then the right one, which
 * saved account is filled in on start, and how the get-code button follows the phone field and the
 * countdown. Fields are filled through ScreenTests.type, and requests are answered by the stub
 * server, started once for the class. ScreenTests.smsCode gives the code the server accepts for a
 * number.
 */
package com.alnemex.travel.module.login;

import static com.alnemex.travel.module.ScreenTests.type;
import static com.alnemex.travel.module.ScreenTests.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.module.ScreenTests;
import com.alnemex.travel.server.StubServer;
import com.alnemex.travel.storage.pref.GenericPref;
import com.alnemex.travel.uiwidget.MYAlertDialog;
import com.alnemex.travel.uiwidget.MYDeleteEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Test
    public void sendCodeWrongCodeRefusedThenLogin() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.user_number, "13900000001");
        // Requesting a code for a filled-in number shows an MYAlertDialog once the request is
        // answered.
        root.findViewById(R.id.quick_login_get_message_code_btn).performClick();
        waitForServer();
        MYAlertDialog dialog = (MYAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // A wrong code is refused with a toast and the screen stays open.
        type(root, R.id.quick_login_verify_code, "wrong");
        root.findViewById(R.id.btn_next_step).performClick();
        waitForServer();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(root, R.id.quick_login_verify_code, ScreenTests.smsCode("13900000001"));
        root.findViewById(R.id.btn_next_step).performClick();
        waitForServer();
        // With the right code the user is signed in, the number is saved as the latest account, a
        // success toast shows and the screen finishes.
        assertTrue(CurrentUserApi.isLogin());
        assertEquals("13900000001", GenericPref.getLatestLoginAccount());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refillsOnlyAnElevenDigitAccount() {
        // An eleven-digit saved account is filled in on start; the seven-digit one is not, leaving
        // the field empty.
        GenericPref.saveLatestLoginAccount("13900000002");
        assertEquals("13900000002", phoneShownOnStart());
        GenericPref.saveLatestLoginAccount("1390000");
        assertEquals("", phoneShownOnStart());
    }

    private String phoneShownOnStart() {
        // A new activity is built on each call so it reads the account saved just before.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return ((MYDeleteEditText) activity.findViewById(R.id.user_number)).getContent();
    }

    @Test
    public void getCodeButtonFollowsPhoneAndCountdown() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.quick_login_get_message_code_btn);
        // The button is off while the phone field is empty and turns on once eleven digits are
        // typed.
        assertFalse(button.isEnabled());
        type(activity.getWindow().getDecorView(), R.id.user_number, "13900000003");
        assertTrue(button.isEnabled());

        button.performClick();
        waitForServer();
        // The dialog is dismissed; the button is then disabled and counting down.
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));

        // The field is cleared before the countdown ends, and idleFor advances the main looper 61
        // seconds so the countdown can run out.
        type(activity.getWindow().getDecorView(), R.id.user_number, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The label returns to its start text but the button stays off while the field is empty;
        // typing a number turns it on again, so enabling needs both a number and no running
        // countdown.
        assertEquals("获取验证码", button.getText().toString());
        assertFalse(button.isEnabled());
        type(activity.getWindow().getDecorView(), R.id.user_number, "13900000003");
        assertTrue(button.isEnabled());
    }
}
