/*
 * Sends a paged, date-bounded query for settlement records to a model built from the same view. On
 * success it hands the model's string map to the view's onQuerySettlementRecord. On failure it
 * passes the error text to the view's showException with a false flag.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.ServiceFeeWithdrawRecordContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.ServiceFeeWithdrawRecordModel

class ServiceFeeWithdrawRecordPresenter constructor(val view: ServiceFeeWithdrawRecordContract.View) :
    ServiceFeeWithdrawRecordContract.Presenter {

    private var mModel: ServiceFeeWithdrawRecordContract.Model? = ServiceFeeWithdrawRecordModel(view)

    override fun querySettlementRecord(
        withdrawType: String?, pageNum: String, pageSize: String,
        startDate: String, endDate: String
    ) {
        // The safe call on the nullable model means a null model would skip the request, and
        // neither view callback would fire.
        mModel?.querySettlementRecord(withdrawType, pageNum, pageSize, startDate, endDate, object :
            BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onQuerySettlementRecord(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
