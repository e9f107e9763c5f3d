/*
 * Fetches store information for one customer id through a model built from the view. It passes the
 * returned string map to the view's onStoreInfo, or the error text to showException with a false
 * flag.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.StoreDetailsContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.StoreDetailsModel

/**
 * 描述：门店信息
 */
class StoreDetailsPresenter constructor(val view: StoreDetailsContract.View) :
    StoreDetailsContract.Presenter {

    private var mModel: StoreDetailsContract.Model? = StoreDetailsModel(view)

    override fun getStoreInfo(
        customerId: String
    ) {
        mModel?.getStoreInfo(customerId , object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onStoreInfo(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
