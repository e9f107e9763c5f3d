/*
 * Declares loading the user's info and real-name progress, and reporting the merchant and the
 * terminal. Every Model method takes only a BaseModel.DataSuccess callback, so no call here passes
 * any input. onReportMerchant and onReportTerminal take no data.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class ReportProgressContract {

    interface View : BaseViewInterface {
        fun onMineInfo(map: Map<String, String>?)
        fun onRealNameProgressList(map: Map<String, String>?)
        fun onReportMerchant()
        fun onReportTerminal()
    }

    interface Presenter {
        fun getMineInfo()
        fun getRealNameProgress()
        fun reportMerchant()
        fun reportTerminal()
    }

    interface Model{
        fun getMineInfo(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getRealNameProgress(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun reportMerchant(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun reportTerminal(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
