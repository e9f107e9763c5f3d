/*
 * Relays the merchant list, merchant switching and the user's own info between the view and a
 * MerchantListModel. Each call gives the model a DataSuccess callback. On success it sends the
 * result map to the view method named for the request and ignores the message. On failure it
 * reports the error through view.showException with false.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.MerchantListContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.MerchantListModel

class MerchantListPresenter(val view: MerchantListContract.View) : MerchantListContract.Presenter {

    private var mModel: MerchantListContract.Model? = MerchantListModel(view)

    override fun getMerchantList() {
        mModel?.getMerchantList(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onMerchantList(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    /**
     * memberId is passed to the model as given, null included, and the presenter does no checks on
     * it.
     */
    override fun changeMerchant(memberId: String?) {
        mModel?.changeMerchant(memberId, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onChangeMerchant(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    override fun getMineInfo() {
        mModel?.getMineInfo(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onMineInfo(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
