// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose text is struck through. */
public class DeleteLineTextView extends TextView {

    public DeleteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
