// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview): one wheel, or two linked wheels, in a bottom dialog.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final TextView title;
    private List<T> items1 = new ArrayList<>();
    private List<? extends List<T>> items2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        wheel1.setOnItemSelectedListener(index -> setItems2(0));
        LinearLayout panel = WheelView.panel(context, "", v -> dismiss(), v -> {
            dismiss();
            if (listener != null) {
                // The third index is always 0 because this stub has only two wheels, unlike the
                // library's three-level picker.
                listener.onOptionsSelect(wheel1.getCurrentItem(), items2 == null ? 0 : wheel2.getCurrentItem(), 0);
            }
        }, wheel1, wheel2);
        title = (TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(1);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setPicker(items1);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, false);
    }

    /**
     * The linkage flag is ignored, and the second wheel always follows the item picked on the
     * first.
     */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        wheel1.setAdapter(adapter(items1));
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        setItems2(0);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Ignored here, while the library's picker can make its wheels loop.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setSelectOptions(int option1) {
        wheel1.setCurrentItem(option1);
        setItems2(0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    private void setItems2(int option2) {
        int index = wheel1.getCurrentItem();
        if (items2 != null && index < items2.size()) {
            wheel2.setCurrentItem(option2);
            wheel2.setAdapter(adapter(items2.get(index)));
        }
    }

    private static <T> WheelAdapter<T> adapter(List<T> items) {
        return new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        };
    }
}
