/*
 * Runs one list query through a QrCodeOverModel for a given MERTYPE and reports back to the view,
 * which has separate methods for the result map and for the error.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.QrCodeOverContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.QrCodeOverModel

class QrCodeOverPresenter(val view: QrCodeOverContract.MyView) : QrCodeOverContract.MyPresenter {

    private var mModel: QrCodeOverContract.MyModel? = QrCodeOverModel(view)

    override fun merCodeReportListQry(MERTYPE: String) {
        mModel?.merCodeReportListQry(MERTYPE,object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.merCodeReportListQry(map)
            }

            override fun onFail(error: String?) {
                // The error text is passed on as received, null included.
                view.merCodeReportListQryFail(error)
            }
        })
    }
}
