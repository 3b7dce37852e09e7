package com.alnemex.travel.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnemex.travel.R;

/**
 * The title bar: a back button on the left (BaseActivity.initTitleBar makes it close the screen),
 * the title in the middle and a right button, empty until given a text.
 */
public class CommonHeader extends RelativeLayout {

    private TextView mBackView;
    private TextView mTitleView;
    private TextView mRightButton;

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header_common, this);
        setBackgroundResource(R.color.white);
        mBackView = (TextView) findViewById(R.id.header_back);
        mTitleView = (TextView) findViewById(R.id.header_title);
        mRightButton = (TextView) findViewById(R.id.header_right);
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    public View getWholeView() {
        return this;
    }

    /**
     * White back button and texts, for a header on a dark background.
     */
    public void switchToWhiteStyle() {
        mBackView.setTextColor(Color.WHITE);
        mTitleView.setTextColor(Color.WHITE);
        mRightButton.setTextColor(Color.WHITE);
    }
}
