/*
 * Shows a dialog asking the user to accept the service agreement and privacy policy. Both titles
 * in its message are links that open the documents in a web view. The back key and outside touches
 * cannot close it, so the user ends it through its cancel or confirm button. Each button dismisses
 * the dialog and reports to the registered listener.
 */
package com.alnemex.travel.module.welcome;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;

public class ProtocolAndPrivacyDialog extends Dialog implements View.OnClickListener {
    public final static String USER_SERVER_AGREEMENT = "http://img.app.example/app/app_agreement/user_server_agreement.html";//用户服务协议
    public final static String USER_PRIVATE_AGREEMENT = "http://img.app.example/app/app_agreement/private_agreement.html";//隐私协议
    final String privacy = "https://m.shop.example/special/module/index/37297/app/";
    private OnProtocolAndPrivacyDialogClickListener mListener;

    public ProtocolAndPrivacyDialog(Context context) {
        super(context, R.style.ShareDialog);
        super.setContentView(R.layout.protocol_privacy_dialog);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes the back key so it cannot cancel the
                // dialog; other keys pass on.
                return KeyEvent.KEYCODE_BACK == keyCode;
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = UIUtils.getScreenWidth(context); // 宽度
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        TextView protocol = (TextView) findViewById(R.id.protocol);
        // A transparent highlight keeps a pressed link from being drawn with a background color.
        protocol.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString("您可阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(UIUtils.getColor(R.color.app_color));
            }

            @Override
            public void onClick(View widget) {
                UiNavigation.startWebViewActivity(getContext(), USER_SERVER_AGREEMENT, "服务协议");
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(UIUtils.getColor(R.color.app_color));
            }

            @Override
            public void onClick(View widget) {
                UiNavigation.startWebViewActivity(getContext(), USER_PRIVATE_AGREEMENT, "隐私政策");
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setText(spannableString);
    }

    public void setOnProtocolAndPrivacyDialogClickListener(OnProtocolAndPrivacyDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing, not even dismiss.
        if (mListener == null) {
            return;
        }
        dismiss();
        // Any clicked view other than cancel counts as agreeing. Only cancel and confirm are wired
        // to this listener.
        if (v.getId() == R.id.cancel) {
            mListener.onCancel();
        } else {
            mListener.onAgree();
        }
    }

    /**
     * Implemented by AppStartActivity. Either method runs only after the dialog has been
     * dismissed.
     */
    public interface OnProtocolAndPrivacyDialogClickListener {
        void onCancel();

        void onAgree();
    }
}
