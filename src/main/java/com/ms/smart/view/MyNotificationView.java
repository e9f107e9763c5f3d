package com.ms.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The notice bar of the home page: a row that holds the notice views placed in it.
 */
public class MyNotificationView extends LinearLayout {
    public MyNotificationView(Context context) {
        super(context);
    }

    public MyNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
