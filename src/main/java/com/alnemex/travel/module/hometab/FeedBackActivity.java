/*
 * Collects feedback text and sends it to the server through ProductListApi.sendFeedBack. Only the
 * success callback is overridden: it shows a thank-you toast and closes the screen, and every
 * other outcome is left to HttpDelegate's own handling.
 */
package com.alnemex.travel.module.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alnemex.travel.R;
import com.alnemex.travel.api.ProductListApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.utils.MYUtils;

/**
 * 意见反馈: sends the typed text; an empty text is refused.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        initTitleBar();
        mHeader.getTitleTextView().setText("意见反馈");
        mContentView = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty, so it is refused like no input at
        // all.
        String content = mContentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MYUtils.showToastMessage("请输入反馈内容");
            return;
        }
        ProductListApi.sendFeedBack(content, new HttpDelegate<BaseDTO>() {
            @Override
            public void onRequestSuccess(BaseDTO dto) {
                super.onRequestSuccess(dto);
                MYUtils.showToastMessage("感谢您的反馈");
                // The screen closes only on success, so after a failed send the typed text is
                // still there to send again.
                finish();
            }
        });
    }
}
