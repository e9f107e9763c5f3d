/*
 * Lists and switches stores through ChangeStoreModel for ChangeStoreContract.View. Both methods
 * pass their strings straight to the model and send the non-null result map to a view callback on
 * success. Any failure is reported through showException with false.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.ChangeStoreContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.ChangeStoreModel

class ChangeStorePresenter(val view: ChangeStoreContract.View) : ChangeStoreContract.Presenter {

    private var mModel: ChangeStoreContract.Model? = ChangeStoreModel(view)

    override fun queryStore(customerId: String) {
        mModel?.queryStore(customerId, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onStoreList(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun switchStore(customerId: String, switchCustomerId: String) {
        // customerId and switchCustomerId are forwarded in that order; the presenter keeps no
        // state between queryStore and this call.
        mModel?.switchStore(customerId, switchCustomerId, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onSwitchStoreSuccess(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }
}
