/*
 * Declares loading the user's own info, listing merchants, and changing the merchant by
 * customerId. Model methods take non-null BaseModel.DataSuccess callbacks, but the View methods
 * accept nullable maps, so the View has to cope with a null result.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class MerchantListContract {

    interface View : BaseViewInterface {
        fun onMineInfo(map: Map<String, String>?)
        fun onMerchantList(map: Map<String, String>?)
        fun onChangeMerchant(map: Map<String, String>?)
    }

    interface Presenter {
        fun getMineInfo()
        fun getMerchantList()
        fun changeMerchant(customerId: String?)
    }

    interface Model {
        fun getMerchantList(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getMineInfo(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun changeMerchant(
            customerId: String?,
            dataSuccess: BaseModel.DataSuccess<Map<String, String>>
        )
    }
}
