/*
 * Receives the date the user confirms in a time picker popup, formats it as yyyy-MM-dd and writes
 * it into the end-date field of the StirLogFilterFragment given at construction. Scroll changes
 * made before confirming are ignored.
 */
package com.ms.smart.ryfzs.fragment;

import android.view.View;

import com.lxj.xpopupext.listener.TimePickerListener;
import com.ms.smart.util.DateUtil;

import java.util.Date;

class EndTimeListener implements TimePickerListener {
    final StirLogFilterFragment fragment;

    EndTimeListener(StirLogFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**时间选择完成
     @param date
     @param clickView*/
    @Override
    public void onTimeConfirm(Date date, View clickView) {
        String time = DateUtil.dateToString(date, "yyyy-MM-dd");
        fragment.etEndDev.setText(time);
    }

    /**时间更改完成
     @param date*/
    @Override
    public void onTimeChanged(Date date) {

    }

}
