/*
 * Shows a one-button notice after a login code is sent. The message puts the phone number between
 * two resource strings, and the button only cancels the dialog.
 */
package com.alnemex.travel.module.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.alnemex.travel.R;
import com.alnemex.travel.uiwidget.MYAlertDialog;

public class MYRegisterDialog {
    public static void showLoginVerifyAlert(Activity activity, String phoneString) {
        final MYAlertDialog alertDialog = new MYAlertDialog(activity, R.string.faverify);
        alertDialog.setMessage(activity.getString(R.string.detiverify) +
                phoneString +
                activity.getString(R.string.zhuyi));
        alertDialog.setSingleButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // alertDialog is final so that this listener can refer to it.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
}
