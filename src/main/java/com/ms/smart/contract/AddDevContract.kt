/*
 * Declares the View, Presenter and Model interfaces for adding a device and a merchant. Each
 * Presenter method has a Model counterpart with the same parameters plus a BaseModel.DataSuccess
 * callback, and a View callback named after it receives the result as a nullable string map.
 * createMerchantId is the only call with a separate failure method on the View, and that method
 * takes a nullable error string.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class AddDevContract {

    interface View : BaseViewInterface {
        fun onQueryIsLive(map: Map<String, String>?)
        fun onChangeMerchant(map: Map<String, String>?)
        fun onCreateMerchantId(map: Map<String, String>?)
        fun onCreateMerchantIdFail(error: String?)
        fun onAuthenticationResult(map: Map<String, String>?)
        fun onAddMerchant(map: Map<String, String>?)
    }

    interface Presenter {
        fun queryIsLive(merchantNo: String?, channelId: String?)
        fun changeMerchant(merchantId: String?)
        fun createMerchantId()
        fun getAuthenticationResult(name: String?, identification: String?, phone: String?)
        fun addMerchant(params: Map<String, String>?)
    }

    interface Model{
        /**
         * dataSuccess is nullable in every Model method of this contract, so an implementation may
         * be handed no callback to report to.
         */
        fun queryIsLive(merchantNo: String?, channelId: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>?)
        fun changeMerchant(merchantId: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>?)
        fun createMerchantId(dataSuccess: BaseModel.DataSuccess<Map<String, String>>?)
        fun getAuthenticationResult(name: String?, identification: String?, phone: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>?)
        fun addMerchant(params: Map<String, String>?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>?)
    }
}
