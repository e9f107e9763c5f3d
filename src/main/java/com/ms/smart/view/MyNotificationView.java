/*
 * On each setList call, replaces its children with one single-line text view per notice and flips
 * between them every 3000 ms. Tapping a notice reports that notice's index.
 */
package com.ms.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A line of notices that flips from one notice to the next.
 */
public class MyNotificationView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mListener;

    public MyNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setList(List<String> list) {
        // Stopping and clearing first keeps repeated calls from stacking old entries or leaving an
        // earlier flip running.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(list.get(i));
            tv.setSingleLine(true);
            tv.setTextColor(Color.DKGRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(position);
            });
            addView(tv);
        }
        // A single notice stays still and an empty list shows nothing; the list itself must not be
        // null.
        if (list.size() > 1) startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
