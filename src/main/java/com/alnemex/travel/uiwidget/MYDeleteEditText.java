/*
 * Input row of a label, an EditText and a clear button, inflated from one layout. The row watches
 * its own EditText, and afterTextChanged decides after every edit whether the clear button shows,
 * from the two flags set by setTextWatcher. Before setTextWatcher turns the button on, both flags
 * are false, so the first edit hides the button whatever the layout set.
 */
package com.alnemex.travel.uiwidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnemex.travel.R;

/**
 * A label, an EditText and a clear button that empties the text.
 */
public class MYDeleteEditText extends LinearLayout implements TextWatcher {
    private TextView mLabelView;
    private EditText mEditText;
    private View mDeleteView;
    private boolean mDeletable;
    private boolean mAlwaysShowDelete;

    public MYDeleteEditText(Context context) {
        this(context, null);
    }

    public MYDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.my_delete_edit_text, this);
        mLabelView = (TextView) findViewById(R.id.label_view);
        mEditText = (EditText) findViewById(R.id.edit_text);
        mDeleteView = findViewById(R.id.delete_view);
        mDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text runs afterTextChanged, which hides the button unless
                // alwaysShowDelete is set.
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(this);
    }

    public void setHideText(int resId) {
        mEditText.setHint(resId);
    }

    /**
     * Turns on the clear button: it shows while there is text, or always with alwaysShowDelete.
     */
    public void setTextWatcher(boolean deletable, boolean alwaysShowDelete) {
        mDeletable = deletable;
        mAlwaysShowDelete = alwaysShowDelete;
        // Applies the new flags to the current text at once instead of waiting for the next edit.
        afterTextChanged(mEditText.getText());
    }

    public void setHideLabeName() {
        // GONE also frees the label's space, so the EditText takes the whole row.
        mLabelView.setVisibility(GONE);
    }

    public String getContent() {
        return mEditText.getText().toString();
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with deletable true and alwaysShowDelete false, text "ab" shows the button and
        // clearing it hides the button; with deletable false it never shows.
        mDeleteView.setVisibility(mDeletable && (mAlwaysShowDelete || s.length() > 0) ? VISIBLE : GONE);
    }
}
