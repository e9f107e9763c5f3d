/*
 * Confirms the business start date chosen in the picker for EnterpriseFragment. A date later than
 * the fragment's stored end date is rejected with a toast. Otherwise the date is stored on the
 * fragment as yyyyMMdd and shown as yyyy-MM-dd.
 */
package com.ms.smart.fragment.real

import android.view.View
import com.lxj.xpopupext.listener.TimePickerListener
import com.ms.smart.databinding.FragmentEnterpriseBinding
import com.ms.smart.util.hasNull
import com.ms.smart.util.toDateLong
import com.ms.smart.util.toDateStr
import com.ms.smart.util.toast
import java.util.Date

class EnterpriseStartDatePicker(
    private val fragment: EnterpriseFragment,
    private val binding: FragmentEnterpriseBinding
) : TimePickerListener {

    override fun onTimeConfirm(date: Date, v: View?) {
        // 校验起止日期
        if (!hasNull(fragment.businessEndDate) && toDateLong(fragment.businessEndDate, "yyyyMMdd") < date.time) {
            toast("起始时间不能大于截止时间")
            return
        }
        // The fragment holds the compact form, and the label gets the dashed form.
        fragment.businessStartDate = toDateStr(date.time, "yyyyMMdd")
        binding.tvBusinessStartDate.text = toDateStr(date.time, "yyyy-MM-dd")
    }

    override fun onTimeChanged(date: Date) {}
}
