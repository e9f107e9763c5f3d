/*
 * Declares a code report list query that takes a type string. The View has one method named like
 * the query for success and a Fail variant that carries a nullable message.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class QrCodeOverContract {

    interface MyView : BaseViewInterface {
        fun merCodeReportListQry(map: Map<String, String>?)
        fun merCodeReportListQryFail(msg: String?)
    }

    interface MyPresenter {
        fun merCodeReportListQry(type: String)
    }

    interface MyModel {
        fun merCodeReportListQry(
            type: String,
            dataSuccess: BaseModel.DataSuccess<Map<String, String>>
        )
    }

}
