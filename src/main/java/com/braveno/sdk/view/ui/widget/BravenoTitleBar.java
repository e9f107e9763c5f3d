package com.braveno.sdk.view.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * SDK 页面的标题栏：返回按钮 + 标题
 */
public class BravenoTitleBar extends RelativeLayout {

    private final TextView mBack;
    private final TextView mTitle;

    public BravenoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FF3F51B5"));
        mBack = new TextView(context);
        mBack.setText("<");
        mBack.setTextColor(Color.WHITE);
        mBack.setGravity(Gravity.CENTER);
        mBack.setPadding(32, 0, 32, 0);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setBackBtnClickListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
