// Stands in for XPopupExt (com.lxj.xpopupext.listener): told of the date a TimePickerPopup shows and confirms.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);

    /** The popup was closed without a date. */
    default void onCancel() {
    }
}
