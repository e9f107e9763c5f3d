package com.ms.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row that can be slid open sideways to show its actions; close() slides it back.
 */
public class SweepView extends FrameLayout {

    public SweepView(Context context) {
        super(context);
    }

    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void close(boolean animate) {
        if (animate) {
            animate().translationX(0).start();
        } else {
            setTranslationX(0);
        }
    }
}
