/*
 * Runs the launch sequence. The protocol and privacy dialog comes first until the user has agreed,
 * then a runtime permission request when one is needed, then process. process asks the server for
 * ad data, which is stored in AdPagePref, and starts a two-step handler delay of 500 ms plus 1000
 * ms. When the delay ends, any stored ad data opens AdActivity, otherwise home opens, and this
 * activity finishes. Cancelling the dialog finishes without going further.
 */
package com.alnemex.travel.module.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alnemex.travel.R;
import com.alnemex.travel.api.AdPageDataApi;
import com.alnemex.travel.dto.AdPagesDto;
import com.alnemex.travel.model.AdPagesModel;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.module.base.SwipeBackActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.storage.pref.AdPagePref;
import com.alnemex.travel.storage.pref.PermissionPref;
import com.alnemex.travel.utils.PermissionUtils;
import com.alnemex.travel.utils.UiNavigation;

@SwipeBackActivity.DisableSwipeBack
public class AppStartActivity extends BaseActivity implements Handler.Callback, ProtocolAndPrivacyDialog.OnProtocolAndPrivacyDialogClickListener {

    public static final int PERMISSION_REQUEST_CODE = 1001;


    /**
     * DEFAULT_WHAT fires after DEFAULT_TIME and queues ADDITIVE_WHAT for ADDITIVE_TIME more, so
     * the next screen opens about 1500 ms after process runs.
     */
    public static final int DEFAULT_WHAT = 0;
    public static final int ADDITIVE_WHAT = 1;

    public static final int DEFAULT_TIME = 500;
    public static final int ADDITIVE_TIME = 1000;

    /**
     * Created in process and null until then. onDestroy clears its queue.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appstart);
        if (!PermissionPref.isAgreeProtocolPrivacy()) {
            ProtocolAndPrivacyDialog dialog = new ProtocolAndPrivacyDialog(this);
            dialog.setOnProtocolAndPrivacyDialogClickListener(this);
            dialog.show();
        } else {
            judgePermission();
        }
    }

    private void judgePermission() {
        // 动态权限申请
        String[] permissions = PermissionUtils.getRequestPermissions();
        // A null array means nothing needs asking, so the flow goes on at once. Otherwise process
        // waits for onRequestPermissionsResult.
        if (permissions == null) {
            process();
        } else {
            PermissionPref.saveRequestPermissionState();
            PermissionUtils.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void process() {
        // The handoff below does not wait for this reply. It reads whatever AdPagePref holds when
        // the delay ends.
        AdPageDataApi.getAdPageData("1003402000001", new HttpDelegate<AdPagesDto>() {

            @Override
            public void onRequestSuccess(AdPagesDto dto) {
                Log.e("dev","广告zz");
                AdPagePref.saveAdData(dto);
            }

            @Override
            protected boolean needShowError() {
                return false;
            }

            @Override
            public boolean skipServerRepair() {
                return true;
            }
        });
        handler = new Handler(this);
        handler.sendEmptyMessageDelayed(DEFAULT_WHAT, DEFAULT_TIME);
        deleteInvalidFile();
    }

    private void deleteInvalidFile() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DEFAULT_WHAT:
                handler.sendEmptyMessageDelayed(ADDITIVE_WHAT, ADDITIVE_TIME);
                break;

            case ADDITIVE_WHAT:
                AdPagesModel adData = AdPagePref.readAdData();
                if (adData != null) {
                    UiNavigation.startAdActivity(this, adData);
                } else {
                    UiNavigation.startHomeActivity(this);
                }
                finish();
                break;

            default:
                break;
        }
        // Returning true marks every message as handled, including unknown ones.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Cannot Back
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A handoff still pending must not start the next screen from a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // process runs for this request whatever the user granted or denied.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            process();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result restarts process, whatever its request or result code.
        process();
    }

    @Override
    public void onCancel() {
        // Refusing closes the activity without storing agreement, so the dialog appears again on
        // the next launch.
        finish();
    }

    @Override
    public void onAgree() {
        // Agreement is saved before the permission step so later launches skip the dialog.
        PermissionPref.saveAgreeProtocolPrivacyState();
        judgePermission();
    }
}
