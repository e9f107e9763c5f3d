/*
 * Turns each presenter request into a ModelTask and runs it on the executor from
 * ThreadHelper.getCashedUtil(). The task carries the caller's DataSuccess callback, the request
 * name and the parameter map.
 */
package com.ms.smart.model

import com.ms.smart.contract.OpenQRCodeContract
import com.ms.smart.util.ThreadHelper

class OpenQRCodeModel(view: OpenQRCodeContract.MyView) : BaseModel<OpenQRCodeContract.MyView>(view), OpenQRCodeContract.MyModel {

    override fun findScobusAll(dataSuccess: DataSuccess<Map<String, String>>) {
        // This request clears isShowLoading, while newMicroMerAuth sets it, so the two requests
        // differ only in this flag and their parameters.
        isShowLoading = false
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "findScobusAll", true, linkedMapOf()))
    }

    override fun newMicroMerAuth(MYPIC: String, CREDITCARDNO: String, CREDITEXPIRYDATE: String, CREDITCARDPIC: String, SCOBUS: String, CREDITCARDPHONE: String, dataSuccess: DataSuccess<Map<String, String>>) {
        isShowLoading = true
        // linkedMapOf keeps the keys in insertion order, so the parameters reach the task in the
        // order written here.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "newMicroMerAuth", true, linkedMapOf(
                "MYPIC" to MYPIC,
                "CREDITCARDNO" to CREDITCARDNO,
                "CREDITEXPIRYDATE" to CREDITEXPIRYDATE,
                "CREDITCARDPIC" to CREDITCARDPIC,
                "SCOBUS" to SCOBUS,
                "CREDITCARDPHONE" to CREDITCARDPHONE
        )))
    }
}
