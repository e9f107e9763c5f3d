/*
 * Submits an amount and auth code through CollectionModel.passiveScanCode and reports the outcome
 * to CollectionContract.View.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.CollectionContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.CollectionModel

class CollectionPresenter(val view: CollectionContract.View) : CollectionContract.Presenter {

    private var mModel: CollectionContract.Model? = CollectionModel(view)

    override fun passiveScanCode(amount: String, authCode: String) {
        mModel?.passiveScanCode(amount, authCode, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                // Success carries no data to the view; the model's map and message are both
                // discarded.
                view.onPassiveScanCode()
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }
}
