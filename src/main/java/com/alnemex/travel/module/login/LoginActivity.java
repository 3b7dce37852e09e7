/*
 * Drives SMS-code login. The user types a phone number, asks for a code, then submits the number
 * and the code. The activity is the single TextWatcher for both inputs, so each edit re-evaluates
 * both buttons. While the 60-second countdown runs, tracked by isCountDowning, the code button is
 * left alone. A successful code request shows a notice dialog and starts the countdown. A
 * successful login stores the user and the number, stops the timer and closes the screen.
 */
package com.alnemex.travel.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.api.LoginApi;
import com.alnemex.travel.api.LoginSendVerifyApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.UserInfoDTO;
import com.alnemex.travel.model.UserInfo;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.storage.pref.GenericPref;
import com.alnemex.travel.uiwidget.MYDeleteEditText;
import com.alnemex.travel.utils.MYUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener,TextWatcher{
    private Button mNextStepBtn;  //下一步按钮
    private MYDeleteEditText mQuickLoginPhoneNumberEditText,mInputLoginMessageCodeEditText;  //输入手机号，验证码
    private TextView mGetMessageCodeBtn;     //获取验证码
    /**
     * Created on the first successful code request and reused after that; cancelled after login
     * and in onDestroy.
     */
    private VerifyCountDownTimer mVerifyCountDownTimer;    //验证码读秒
    /**
     * Set in startCountDown and cleared in the timer's onFinish; while it is true, text edits
     * cannot re-enable the code button.
     */
    private boolean isCountDowning;         //是否在读秒
    /**
     * The inner EditText of the phone widget, so the input type, the watcher and the focus are
     * applied to it directly.
     */
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initView();
    }

    private void initView(){
        initTitleBar();
        mQuickLoginPhoneNumberEditText = findViewById(R.id.user_number);
        mNextStepBtn = findViewById(R.id.btn_next_step);
        mGetMessageCodeBtn = findViewById(R.id.quick_login_get_message_code_btn);
        mInputLoginMessageCodeEditText = findViewById(R.id.quick_login_verify_code);

        mQuickLoginPhoneNumberEditText.setHideText(R.string.mobile_text);
        mQuickLoginPhoneNumberEditText.setTextWatcher(true, false);
        mQuickLoginPhoneNumberEditText.setHideLabeName();
        editText = mQuickLoginPhoneNumberEditText.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The watcher is attached before the pre-fill below, so setText already runs
        // afterTextChanged.
        editText.addTextChangedListener(this);
        String latestAccount = GenericPref.getLatestLoginAccount();
        // A saved account is pre-filled only if it is exactly 11 digits starting with 1; a
        // 10-digit value or one containing letters is ignored.
        if (!TextUtils.isEmpty(latestAccount) && latestAccount.matches("^1\\d{10}$")) {
            editText.setText(GenericPref.getLatestLoginAccount());
        }
        // Sets the first state of both buttons even when nothing was pre-filled and no text change
        // has fired.
        checkGetMessageCodeBtnStatus();
        checkNextStepBtnStatus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        mInputLoginMessageCodeEditText.setHideText(R.string.no_request_verify);
        mInputLoginMessageCodeEditText.setTextWatcher(true, false);
        mInputLoginMessageCodeEditText.setHideLabeName();
        mInputLoginMessageCodeEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // The same watcher as the phone field, so typing a code can enable the login button.
        mInputLoginMessageCodeEditText.getEditText().addTextChangedListener(this);

        mNextStepBtn.setOnClickListener(this);
        mGetMessageCodeBtn.setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The title is set only when BaseActivity's initTitleBar left a non-null mHeader.
        if(mHeader!=null){
            mHeader.getTitleTextView().setText("登录");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs for edits in either field, so both buttons always follow the current content of
        // both fields.
        checkNextStepBtnStatus();
        checkGetMessageCodeBtnStatus();
    }

    private void checkNextStepBtnStatus() {
        // Only the lengths are checked: one character in each field is enough to enable login.
        if (mQuickLoginPhoneNumberEditText.getContent().length() > 0 && mInputLoginMessageCodeEditText.getContent().length() > 0) {
            mNextStepBtn.setClickable(true);
            mNextStepBtn.setEnabled(true);
            mNextStepBtn.setBackgroundResource(R.drawable.login_btn_press);
        } else {
            mNextStepBtn.setClickable(false);
            mNextStepBtn.setEnabled(false);
            mNextStepBtn.setBackgroundResource(R.drawable.login_btn_press_no);
        }
    }

    private void checkGetMessageCodeBtnStatus() {
        if (isCountDowning) {   //如果在读秒就不用判断了
            return;
        }
        // The code button is usable exactly when the phone field is non-empty.
        mGetMessageCodeBtn.setClickable(mQuickLoginPhoneNumberEditText.getContent().length() > 0);
        mGetMessageCodeBtn.setEnabled(mQuickLoginPhoneNumberEditText.getContent().length() > 0);
        mGetMessageCodeBtn.setEnabled(mQuickLoginPhoneNumberEditText.getContent().length() > 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                quickLogin();
                break;
            case R.id.quick_login_get_message_code_btn:
                requestMessageCode();
                break;
        }
    }

    /**
     * Sends the trimmed phone and code. The loading indicator shown here is dismissed in
     * onRequestFinish.
     */
    private void quickLogin(){
        showProgressLoading();
        LoginApi.getLogin(mQuickLoginPhoneNumberEditText.getContent().trim(),mInputLoginMessageCodeEditText.getContent().trim() ,
                new HttpDelegate<UserInfoDTO>() {
                    @Override
                    public void onNetworkFailure(Exception error) {
                        MYUtils.showNetworkErrorToast();
                    }

                    @Override
                    public void onRequestFinish() {
                        super.onRequestFinish();
                        dismissProgressLoading();
                    }

                    @Override
                    public void onRequestSuccess(UserInfoDTO response) {
                        final UserInfo userInfo = response.data;
                        // A success response whose data is null leaves the screen open and shows
                        // no message.
                        if (userInfo != null) {
                            loginSuccessfully(userInfo);
                        }
                    }
                });
    }

    /**
     * Passes false to cancelCountDownTimer because finish() follows, so the code button is not
     * reset.
     */
    private void loginSuccessfully(UserInfo userinfo) {
        cancelCountDownTimer(false);         //登陆成功关闭读秒
        CurrentUserApi.setCurrentUser(userinfo);      //设置当前用户信息
        GenericPref.saveLatestLoginAccount(mQuickLoginPhoneNumberEditText.getContent().trim());     //存入手机号
        MYUtils.showToastMessage("登录成功");
        finish();
    }



    /**
     * On failure the countdown never starts, so the button stays usable for another request.
     */
    private void requestMessageCode() {
        String phone = mQuickLoginPhoneNumberEditText.getContent().trim();
        showProgressLoading();
        LoginSendVerifyApi.getLoginVerify(phone, new HttpDelegate<BaseDTO>() {
            @Override
            public void onNetworkFailure(Exception error) {
                MYUtils.showNetworkErrorToast();       //网络请求失败
            }

            @Override
            public void onRequestError(BaseDTO response) {
                super.onRequestError(response);
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();            //请求结束进度框消失
            }

            @Override
            public void onRequestSuccess(BaseDTO response) {
                // The dialog, the new hint, the focus on the code field and the countdown all
                // happen only on a successful send.
                MYRegisterDialog.showLoginVerifyAlert(LoginActivity.this,mQuickLoginPhoneNumberEditText.getContent());
                mInputLoginMessageCodeEditText.setHideText(R.string.input_verifycode);
                mInputLoginMessageCodeEditText.requestFocus();
                startCountDown();           //请求成功，开始读秒
            }
        });
    }

    private void startCountDown() {
        mGetMessageCodeBtn.setEnabled(false);              //读秒开始，获取验证码按钮不可按
        isCountDowning = true;
        // 60000 ms in total with 1000 ms ticks. Calling start() again on the reused timer begins
        // again from the full 60 seconds.
        if (mVerifyCountDownTimer == null) {
            mVerifyCountDownTimer = new VerifyCountDownTimer(60000, 1000);  //实例化读秒控件
        }
        mVerifyCountDownTimer.start();           //开始读秒
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDownTimer(false);             //销毁的时候取消读秒计时
    }

    /**
     * Stops the timer if one exists. With isCheckStatus true it also restores the button's text
     * and enables it. Both callers pass false. isCountDowning is not cleared here.
     */
    private void cancelCountDownTimer(boolean isCheckStatus) {
        if (mVerifyCountDownTimer != null) {
            mVerifyCountDownTimer.cancel();
        }
        if (isCheckStatus) {
            mGetMessageCodeBtn.setText(R.string.request_verify);
            mGetMessageCodeBtn.setClickable(true);
            mGetMessageCodeBtn.setEnabled(true);
        }
    }

    /**
     * An inner class, so its callbacks can change the activity's views and isCountDowning
     * directly.
     */
    private class VerifyCountDownTimer extends CountDownTimer {
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The integer division truncates: 59500 ms left shows 59, and 800 ms shows 0.
            mGetMessageCodeBtn.setText(getString(R.string.chong_request_verify, millisUntilFinished / 1000));    //读秒
        }

        @Override
        public void onFinish() {                //读秒结束
            mGetMessageCodeBtn.setText(R.string.request_verify);     //获取验证码按钮文字改变   请求验证码
            mInputLoginMessageCodeEditText.setHideText(R.string.no_request_verify);
            mGetMessageCodeBtn.setEnabled(true);                //获取验证码可以按
            // The flag has to be cleared before the check below, which would otherwise return at
            // once. The check then disables the button again if the phone field was emptied during
            // the countdown.
            isCountDowning = false;
            checkGetMessageCodeBtnStatus();                     //检查获取验证码可不可以按，phone has text or not.
        }
    }
}
