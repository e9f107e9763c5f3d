/*
 * A list row whose checked state is the state of the CheckBox inflated into it. Through the
 * Checkable interface, code that checks rows can drive that box directly.
 */
package com.ms.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.ms.smart.R;

public class ReceiverView extends LinearLayout implements Checkable {

    private CheckBox mCb;

    public ReceiverView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout here, so findViewById can find the
        // box; both constructors need it or mCb stays null.
        View.inflate(context, R.layout.item_receiver_lv, this);
        mCb = (CheckBox) findViewById(R.id.checkBox);
    }

    public ReceiverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_receiver_lv, this);
        mCb = (CheckBox) findViewById(R.id.checkBox);
    }

    @Override
    public void setChecked(boolean checked) {
        mCb.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mCb.isChecked();
    }

    @Override
    public void toggle() {
        mCb.toggle();
    }
}
