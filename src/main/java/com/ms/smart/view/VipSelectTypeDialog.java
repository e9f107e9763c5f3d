/*
 * Full-width popup showing dialog_vip_select over a translucent dark background, closing when a
 * touch is released above the pop_layout part or when the user touches outside the window.
 */
package com.ms.smart.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ms.smart.R;

public class VipSelectTypeDialog extends PopupWindow {
    private View view;
    private Context mContext;
    public VipSelectTypeDialog(Context context) {

        view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_select, null);
        setOutsideTouchable(true);
        // Dismiss when the touch is released above the popup content
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop and getY are both relative to the content view: with pop_layout's top at
                // 400, a release at y 250 dismisses while one at 500 keeps the popup open;
                // returning true consumes every touch.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗口的高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }
}
