/*
 * Confirms the business end date chosen in the picker for EnterpriseShopFragment. A date earlier
 * than the fragment's stored start date is rejected with a toast. Otherwise the date is stored on
 * the fragment as yyyyMMdd and shown as yyyy-MM-dd.
 */
package com.ms.smart.fragment.dev

import android.view.View
import com.lxj.xpopupext.listener.TimePickerListener
import com.ms.smart.databinding.FragmentEnterpriseShopBinding
import com.ms.smart.util.hasNull
import com.ms.smart.util.toDateLong
import com.ms.smart.util.toDateStr
import com.ms.smart.util.toast
import java.util.Date

class EnterpriseShopEndDatePicker(
    private val fragment: EnterpriseShopFragment,
    private val binding: FragmentEnterpriseShopBinding
) : TimePickerListener {

    override fun onTimeConfirm(date: Date, v: View?) {
        // 选择后进行比较判断
        if (!hasNull(fragment.businessStartDate) && toDateLong(fragment.businessStartDate, "yyyyMMdd") > date.time) {
            toast("截止时间不能小于起始时间")
            return
        }
        // The compact form is what the fragment keeps, while the dashed form is only for display.
        fragment.businessEndDate = toDateStr(date.time, "yyyyMMdd")
        binding.tvBusinessEndDate.text = toDateStr(date.time, "yyyy-MM-dd")
    }
    override fun onTimeChanged(date: Date) {
    }
}
