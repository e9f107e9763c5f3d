// Stands in for Android-PickerView's wheel (com.contrarywind.listener): told when the user picks a WheelView item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
