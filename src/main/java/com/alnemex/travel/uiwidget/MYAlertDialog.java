package com.alnemex.travel.uiwidget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with a title, a message and either one button or a negative and a positive button.
 */
public class MYAlertDialog extends AlertDialog {

    public MYAlertDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }

    public MYAlertDialog(Context context, int titleId) {
        super(context);
        setTitle(titleId);
    }

    public void setSingleButton(String text, OnClickListener listener) {
        setButton(BUTTON_NEUTRAL, text, listener);
    }

    public void setNegativeButton(String text, OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setPositiveButton(String text, OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
