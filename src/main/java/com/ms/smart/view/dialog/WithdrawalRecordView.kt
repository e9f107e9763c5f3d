/*
 * A drop-down popup for choosing the date range of a withdrawal record list, either from five
 * preset ranges or from two separate date pickers. Tapping a preset stores its index in
 * tradeDatePosition, refreshes the list so that row shows as selected, and fills startDate and
 * endDate as yyyy-MM-dd strings shown in the two labels. A date picked by hand replaces only that
 * end of the range and leaves tradeDatePosition unchanged. Reset clears both dates and goes back
 * to index 0; commit passes the index and both dates to onConfirm, then dismisses.
 */
package com.ms.smart.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.databinding.AdapterTradeSortLayoutBinding
import com.ms.smart.util.getCurTime
import com.ms.smart.util.getCurYear
import com.ms.smart.util.getLastMonthEndTime
import com.ms.smart.util.getLastMonthStartTine
import com.ms.smart.util.getMonthStartTime
import com.ms.smart.util.getNextDate
import com.ms.smart.util.hasNull
import com.ms.smart.util.toDateStr
import com.ms.smart.view.clickDelay
import java.util.Date

/**
 *@describe:提现记录弹出框
 */
class WithdrawalRecordView(context: Context) : PartShadowPopupView(context) {


    /**
     * 选择交易日期的position，0当日，1当月，2上月，3今年，4近一年
     */
    var tradeDatePosition = 0

    /**
     * Lazy so the adapter is built when first used; the inner adapter reads tradeDatePosition to
     * mark the selected row.
     */
    private val tradeSortAdapter: TradeSortAdapter by lazy {
        TradeSortAdapter()
    }

    /**
     * Gets the preset index even when the dates were later changed by hand, so the index may not
     * describe the dates.
     */
    var onConfirm: ((position: Int, startDate: String, endDate: String) -> Unit)? = null

    /**
     * Start empty and are set back to empty by the reset button; values set before onCreate runs
     * are shown in the labels.
     */
    var startDate:String=""
    var endDate:String=""
    override fun onCreate() {
        super.onCreate()
        val tvStartDate = findViewById<TextView>(R.id.tvStartDate)
        val tvEndDate = findViewById<TextView>(R.id.tvEndDate)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = tradeSortAdapter
        }

        // Label order must match the index meanings in the when below and in the tradeDatePosition
        // doc.
        tradeSortAdapter.setNewData(arrayListOf("当天", "本月", "上月", "今年", "近一年"))

        tradeSortAdapter.setOnItemClickListener { _, _, position ->
            tradeDatePosition = position
            // Rebinds every row so convert moves the selected state to the tapped item.
            tradeSortAdapter.notifyDataSetChanged()
            when (position) {
                1 -> {
                    startDate = getMonthStartTime().toDateStr("yyyy-MM-dd")
                    endDate = getCurTime().toDateStr("yyyy-MM-dd")
                }
                2 -> {
                    startDate = getLastMonthStartTine().toDateStr("yyyy-MM-dd")
                    endDate = getLastMonthEndTime().toDateStr("yyyy-MM-dd")
                }

                3 -> {
                    // Built as a string from the current year rather than formatted from a date.
                    startDate = "${getCurYear()}-01-01"
                    endDate = getCurTime().toDateStr("yyyy-MM-dd")
                }
                4 -> {
                    // A fixed 365 days back from today, not a calendar year.
                    startDate = getNextDate(-365).toDateStr("yyyy-MM-dd")
                    endDate = getCurTime().toDateStr("yyyy-MM-dd")

                }

                0 -> {
                    startDate = getCurTime().toDateStr("yyyy-MM-dd")
                    // Start and end are the same day.
                    endDate = startDate

                }
            }
            tvStartDate.text = if (startDate.hasNull()) "请选择" else startDate
            tvEndDate.text = if (endDate.hasNull()) "请选择" else endDate
        }

        tvStartDate.clickDelay {
            val datePicker = TimePickerPopup(context)
                .setTimePickerListener(object :TimePickerListener{

                    override fun onTimeConfirm(date: Date?, view: View?) {
                        // Assumes the picker always passes a non-null date.
                        tvStartDate.text = date!!.time.toDateStr("yyyy-MM-dd")
                        // Read back from the label so the stored value matches what is shown.
                        startDate=tvStartDate.text.toString()
                    }

                    override fun onTimeChanged(date: Date?) {

                    }

                })

            XPopup.Builder(context)
                .asCustom(datePicker)
                .show()
        }

        tvEndDate.clickDelay {
            val datePicker = TimePickerPopup(context)
                .setTimePickerListener(object :TimePickerListener{

                    override fun onTimeConfirm(date: Date?, view: View?) {
                        tvEndDate.text = date!!.time.toDateStr("yyyy-MM-dd")
                        endDate=tvEndDate.text.toString()
                    }

                    override fun onTimeChanged(date: Date?) {

                    }

                })

            XPopup.Builder(context)
                .asCustom(datePicker)
                .show()
        }


        findViewById<View>(R.id.btn_cancel).clickDelay {
            // Only resets the form; nothing is sent and the popup stays open.
            tradeDatePosition = 0
            tradeSortAdapter.notifyDataSetChanged()
            startDate=""
            tvStartDate.text = "请选择"
            endDate=""
            tvEndDate.text = "请选择"

        }
        findViewById<View>(R.id.btn_commit).clickDelay {
            // Either date may still be empty if nothing was picked.
            onConfirm?.invoke(tradeDatePosition, startDate, endDate)
            dismiss()
        }

        // Shows values already held in the fields when the popup is first built.
        tvStartDate.text = if (startDate.hasNull()) "请选择" else startDate
        tvEndDate.text = if (endDate.hasNull()) "请选择" else endDate
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_withdrawal_record
    }

    /**
     * Inner so convert can compare each row with the popup's tradeDatePosition.
     */
    inner class TradeSortAdapter :
        BaseAdapter<String>(R.layout.adapter_trade_sort_layout, arrayListOf()) {
        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Binding here lets getBinding in convert find the row's binding.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: String) {
            helper.getBinding<AdapterTradeSortLayoutBinding>()?.let {
                it.tvName.text = item
                // Only the row whose position equals tradeDatePosition is marked selected.
                it.tvName.isSelected = helper.adapterPosition == tradeDatePosition

            }
        }
    }


}
