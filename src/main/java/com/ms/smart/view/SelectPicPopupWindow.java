package com.ms.smart.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ms.smart.R;

/**
 * A bottom popup of choices. Each choice is handed to the caller's listener; cancel closes it.
 * The type "0" keeps the choices as they are; any other type hides the second one.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, String type) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
        menuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        View pick = menuView.findViewById(R.id.btn_pick_photo);
        pick.setOnClickListener(itemsOnClick);
        if (!"0".equals(type)) {
            pick.setVisibility(View.GONE);
        }
        menuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }
}
