package com.braveno.sdk.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选项列表
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        GRAY("#FF8F8F8F");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    private final Activity mActivity;
    private final Dialog mDialog;
    private final LinearLayout mContent;
    private View.OnClickListener mCancelListener;

    public ActionSheetDialog(Activity activity) {
        mActivity = activity;
        mDialog = new Dialog(activity);
        mContent = new LinearLayout(activity);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = mContent.getChildCount() + 1;
        TextView item = newItem(text, color.color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                listener.onClick(which);
            }
        });
        mContent.addView(item);
        return this;
    }

    public ActionSheetDialog setOnCancelClickListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public void show() {
        TextView cancel = newItem(mActivity.getString(android.R.string.cancel), "#FF212121");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
            }
        });
        mContent.addView(cancel);
        mDialog.setContentView(mContent);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mDialog.show();
    }

    private TextView newItem(String text, String color) {
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextColor(Color.parseColor(color));
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 32, 0, 32);
        return item;
    }
}
