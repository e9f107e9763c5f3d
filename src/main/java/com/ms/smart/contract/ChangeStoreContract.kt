/*
 * Declares listing a customer's stores and switching stores. switchStore takes both the current
 * customerId and the target switchCustomerId. Model methods mirror the Presenter's and add a
 * non-null BaseModel.DataSuccess callback, while the View receives nullable maps.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class ChangeStoreContract {

    interface View : BaseViewInterface {
        fun onStoreList(map: Map<String, String>?)
        fun onSwitchStoreSuccess(map: Map<String, String>?)
    }

    interface Presenter {
        fun queryStore(customerId: String)
        fun switchStore(customerId: String, switchCustomerId: String)
    }

    interface Model {
        fun queryStore(customerId: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun switchStore(customerId: String, switchCustomerId: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
