/*
 * Drives a store-name screen through three independent model requests. The first loads the current
 * shop name for a customer, the second asks for a random name from a business code that may be
 * null, and the third saves a new name. Each request routes its string map to its own view
 * callback and every failure to showException with false. No request uses another's result, so the
 * view decides the order.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.UpdateStoreNameContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.UpdateStoreNameModel

/**
 * 描述：店铺名称
 */
class UpdateStoreNamePresenter constructor(val view: UpdateStoreNameContract.View) :
    UpdateStoreNameContract.Presenter {

    private var mModel: UpdateStoreNameContract.Model? = UpdateStoreNameModel(view)

    override fun getShopName(
        customerId: String
    ) {
        mModel?.getShopName(customerId , object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onShopName(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    /**
     * A null businessCode is passed to the model unchanged, and the presenter does no check of its
     * own.
     */
    override fun getRandomShopName(businessCode : String ?) {
        mModel?.getRandomShopName(businessCode , object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onRandomShopName(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    override fun updateShopName(
        shopName: String,
        customerId: String
    ) {
        // Here shopName is passed before customerId, matching the parameter order of this method.
        mModel?.updateShopName(shopName , customerId , object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
               view.onUpdateShopNameSuccess(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
