/*
 * Fetches real-name progress, sends merchant and terminal report requests and reads user info;
 * each call is a ModelTask with an empty parameter map on the ThreadHelper.getCashedUtil()
 * executor.
 */
package com.ms.smart.model

import com.ms.smart.contract.ReportProgressContract
import com.ms.smart.util.ThreadHelper

class ReportProgressModel(view: ReportProgressContract.View) : BaseModel<ReportProgressContract.View>(view, true), ReportProgressContract.Model {
    override fun getRealNameProgress(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "realNameProgress", true, LinkedHashMap()))
    }

    override fun reportMerchant(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "reportMerchant", true, LinkedHashMap()))
    }

    override fun reportTerminal(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "reportTerminal", true, LinkedHashMap()))
    }

    override fun getMineInfo(dataSuccess: DataSuccess<Map<String, String>>) {
        // Unlike the 199022 calls in MerchantListModel and NewFindModel, this one passes an extra
        // trailing false to ModelTask.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "199022", true, LinkedHashMap(), false))
    }
}
