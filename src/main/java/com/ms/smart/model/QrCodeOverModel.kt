/*
 * Queries merchant codes filtered by MERTYPE, building the one-entry map inline with apply and
 * submitting it as a ModelTask on the ThreadHelper.getCashedUtil() executor; both this model and
 * its task pass false as their flag.
 */
package com.ms.smart.model

import com.ms.smart.contract.QrCodeOverContract
import com.ms.smart.util.ThreadHelper

/**
 * 二维码界面model
 */
class QrCodeOverModel(view: QrCodeOverContract.MyView) : BaseModel<QrCodeOverContract.MyView>(view, false), QrCodeOverContract.MyModel {
    override fun merCodeReportListQry(MERTYPE: String, dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "merchant/merCodeReportListQry", false, LinkedHashMap<String, String>().apply {
            this["MERTYPE"] = MERTYPE
        }))
    }
}
