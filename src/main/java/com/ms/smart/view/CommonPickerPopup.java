/*
 * Shows the strings given to setPickerData on a non-cyclic wheel inside the popup_common_picker
 * layout. The adapter reads the pickerData field on each call rather than a copy taken here.
 * Confirm reads the wheel's current index, closes the popup, then reports that index and its
 * string to the listener.
 */
package com.ms.smart.view;

import android.content.Context;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.ms.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column wheel picker of strings; confirm reports the selected index and text.
 */
public class CommonPickerPopup extends BottomPopupView {
    public interface CommonPickerListener {
        void onItemSelected(int index, String data);
    }

    /**
     * Starts empty so the wheel has a list to read when no data has been set.
     */
    private List<String> pickerData = new ArrayList<>();
    private CommonPickerListener commonPickerListener;
    private WheelView wheelView;

    public CommonPickerPopup(Context context) {
        super(context);
    }

    public void setPickerData(List<String> pickerData) {
        this.pickerData = pickerData;
    }

    public void setCommonPickerListener(CommonPickerListener commonPickerListener) {
        this.commonPickerListener = commonPickerListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These views come from the layout named by getImplLayoutId, so they are looked up here,
        // in onCreate, and not in the constructor.
        TextView btnCancel = findViewById(R.id.btnCancel);
        TextView btnConfirm = findViewById(R.id.btnConfirm);
        wheelView = findViewById(R.id.commonWheel);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return pickerData.size();
            }

            @Override
            public String getItem(int index) {
                return pickerData.get(index);
            }

            @Override
            public int indexOf(String o) {
                return pickerData.indexOf(o);
            }
        });
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            // The index comes from the wheel's current position, not from a stored selection.
            int index = wheelView.getCurrentItem();
            dismiss();
            // With an empty list the wheel's index 0 fails the bounds check, so confirm only
            // closes the popup and reports nothing.
            if (commonPickerListener != null && index >= 0 && index < pickerData.size()) {
                commonPickerListener.onItemSelected(index, pickerData.get(index));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_common_picker;
    }
}
