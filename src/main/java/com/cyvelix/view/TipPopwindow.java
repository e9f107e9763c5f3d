/*
 * Builds a popup with two tappable text items, anchored below a given view. Tapping either item
 * reports 1 or 2 to the supplied listener and then closes the popup. show and dismiss check the
 * popup's showing state, so repeated calls do nothing.
 */
package com.cyvelix.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelix.utils.ResourceIDFinder;

public class TipPopwindow implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View locationView;
	private View view;
	private TextView textView1, textView2;
	private onPopwindowClickListener clickListener;

	public interface onPopwindowClickListener {
		void clickIndex(int index);
	}

	public TipPopwindow(Context context, View locationView, onPopwindowClickListener clickListener) {
		// Any exception during inflation or resource lookup is only printed, so the object can end
		// up with a popup that has no content view.
		try {
			this.locationView = locationView;
			this.clickListener = clickListener;

			popupWindow = new PopupWindow();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(ResourceIDFinder.getResLayoutID("kf5_chat_popwindow"), null, false);
			textView1 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("kf5_textview1"));
			textView2 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("kf5_textview2"));
			textView1.setOnClickListener(this);
			textView2.setOnClickListener(this);
			popupWindow.setWidth(400);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			// A background drawable is set so that touches outside the popup can dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
	        popupWindow.setFocusable(true);
	        popupWindow.setTouchable(true);
	        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					popupWindow.dismiss();
				}
			});
			popupWindow.setAnimationStyle(ResourceIDFinder.getResStyleID("kf5popwindow_anim_style"));  //设置动画
			popupWindow.setContentView(view);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show() {
		if (popupWindow != null && !popupWindow.isShowing()) {
			// With the fixed width of 400 and an anchor 100 wide, x is -305, so the popup's right
			// edge sits 5 pixels inside the anchor's right edge, 5 pixels below it.
			popupWindow.showAsDropDown(locationView, -(popupWindow.getWidth() - locationView.getWidth() + 5), 5);
		}
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == textView1) {
			if (clickListener != null) {
				clickListener.clickIndex(1);
			}
		} else if (v == textView2) {
			if (clickListener != null) {
				clickListener.clickIndex(2);
			}
		}
		// Runs after any click, so the popup closes even when no listener is set.
		dismiss();
	}
}
