/*
 * Shows a full-screen ad passed in the launching intent, counts down from three seconds and then
 * opens the home screen. onCreate reads the ad, starts the countdown and loads the image. onPause
 * stops the timer and adds the visible time to mElapsedTime, and onResume builds a new timer for
 * what is left. Tapping the image opens home and then the ad's link; tapping the countdown, or the
 * timer running out, opens home alone. Either way the activity finishes, and back presses are
 * ignored.
 */
package com.alnemex.travel.module.welcome;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnemex.travel.R;
import com.alnemex.travel.model.AdPagesModel;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.module.base.SwipeBackActivity;
import com.alnemex.travel.utils.UiNavigation;

@SwipeBackActivity.DisableSwipeBack
public class AdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tick period in milliseconds for CountDownTimer, so the seconds label is refreshed ten times
     * a second.
     */
    private static final int COUNT_DOWN_INTERVAL = 100;
    /**
     * Total time the ad stays up across pauses. createTimer subtracts mElapsedTime from it.
     */
    private static final long DEFAULT_DELAY_MILLIS = 3000;
    private AdPagesModel mAdData;

    private ImageView mImageView;
    private LinearLayout mCountdownContainer;
    private TextView mCountdownTextView;
    private long mStartTime;
    private long mElapsedTime;

    private ADCountDownTimer mTimer;
    private View mImageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        getData();

        findViews(this);

        setListener();
        // Without ad data no timer starts here. onResume then sees the null and goes straight
        // home.
        if (mAdData != null) {
            createTimer(DEFAULT_DELAY_MILLIS);
            // The image view is made visible only when there is a URL to load; otherwise it keeps
            // whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(mAdData.imageUrl)) {
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(mAdData.imageUrl).into(mImageView);
            }
        }
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Cannot Back
    }

    private void getData() {
        // Leaves mAdData null when the intent has no "data" extra, and onCreate and onResume check
        // for that before use.
        mAdData = (AdPagesModel) getIntent().getSerializableExtra("data");
    }

    private void setListener() {
        mImageView.setOnClickListener(this);
        mCountdownContainer.setOnClickListener(this);
    }

    private void findViews(Activity activity) {
        mImageView = (ImageView) activity.findViewById(R.id.ad_imageviw);
        mCountdownTextView = (TextView) findViewById(R.id.countdownTextView);
        mCountdownContainer = (LinearLayout) findViewById(R.id.countdownContainer);
        mImageContainer = findViewById(R.id.image_container);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_imageviw:
                openUrl();
                break;

            case R.id.countdownContainer:
                // The timer is stopped first so its onFinish cannot call goHome a second time
                // after this tap.
                mTimer.cancel();
                goHome();
                break;

            default:
                break;
        }
    }

    /**
     * Runs on an image tap even when the ad has no link; in that case only home opens.
     */
    private void openUrl() {
        mTimer.cancel();
        UiNavigation.startHomeActivity(this);//先 启动首页

        if (mAdData != null && !TextUtils.isEmpty(mAdData.downloadUrl)) {// 再 启动需要跳转的页面
            UiNavigation.startActivityWithUri(this, mAdData.downloadUrl);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // mElapsedTime adds up the time the ad was visible, and createTimer subtracts it. For
        // example, a pause after 1200 ms leaves 1800 ms for the timer onResume creates.
        mElapsedTime += (System.currentTimeMillis() - mStartTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdData == null) {
            goHome();
        } else if (mTimer == null) {
            // Back from a pause: the countdown goes on with the time that was left.
            createTimer(DEFAULT_DELAY_MILLIS);
        }
    }

    /**
     * Starts a countdown of defaultDelayMillis minus mElapsedTime and records mStartTime so
     * onPause can measure this run. For example, with 1200 ms already used, the timer runs 1800 ms
     * and the label first shows ceil(1.8) = 2.
     */
    private void createTimer(long defaultDelayMillis) {
        mStartTime = System.currentTimeMillis();
        mTimer = new ADCountDownTimer(defaultDelayMillis - mElapsedTime);
        mCountdownTextView.setText(String.valueOf((int) Math.ceil((defaultDelayMillis - mElapsedTime) / 1000f)));
        mTimer.start();
    }

    /**
     * Reached from the countdown ending, the countdown tap and onResume without data. The fade
     * applies to the switch to home.
     */
    private void goHome() {
        UiNavigation.startHomeActivity(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Calls back on the thread that created it, here the main thread, so it can update the label
     * directly.
     */
    private class ADCountDownTimer extends CountDownTimer {

        private ADCountDownTimer(long duration) {
            super(duration, COUNT_DOWN_INTERVAL);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setRemainTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            AdActivity.this.goHome();
        }

        /**
         * Rounds up, so 2001 ms shows 3 and 1 ms shows 1; the label never reads 0 while time is
         * left.
         */
        private void setRemainTime(long remainMillis) {
            AdActivity.this.mCountdownTextView.setText(String.valueOf((int) Math.ceil(remainMillis / 1000f)));
        }
    }
}
