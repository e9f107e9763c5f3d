/*
 * Bridges an add-device screen to AddDevModel. Each of the five presenter methods forwards its
 * arguments to the matching model call along with an anonymous DataSuccess callback, and that
 * callback hands the result map straight to a view method. The model is built from the same view
 * the presenter reports to, so both share one view instance. Only createMerchantId has its own
 * failure method on the view; the other four report failures through showException with false.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.AddDevContract
import com.ms.smart.model.AddDevModel
import com.ms.smart.model.BaseModel

class AddDevPresenter(val view: AddDevContract.View) : AddDevContract.Presenter {

    /**
     * Created eagerly from the view. The safe calls below skip the request entirely, with no
     * callback, whenever this is null.
     */
    private var mModel: AddDevContract.Model? = AddDevModel(view)

    override fun createMerchantId() {
        // The success message is dropped here and in every callback of this class; only the map
        // reaches the view.
        mModel?.createMerchantId(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onCreateMerchantId(map)
            }

            override fun onFail(msg: String?) {
                view.onCreateMerchantIdFail(msg)
            }
        })
    }

    override fun addMerchant(params: Map<String, String>?) {
        mModel?.addMerchant(params, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.onAddMerchant(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun queryIsLive(deviceSn : String? , authKey : String? ) {
        mModel?.queryIsLive(deviceSn, authKey, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.onQueryIsLive(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun getAuthenticationResult(requestId: String?, authCode : String? , token : String? ) {
        mModel?.getAuthenticationResult(requestId, authCode, token, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.onAuthenticationResult(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }

    override fun changeMerchant(merchantId: String?) {
        mModel?.changeMerchant(merchantId, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>?, message: String?) {
                view.onChangeMerchant(map)
            }

            override fun onFail(msg: String?) {
                view.showException(msg, false)
            }
        })
    }
}
