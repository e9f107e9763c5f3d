/*
 * Declares interfaces for loading one store's details by customer id. The Model answers through a
 * DataSuccess callback, while onStoreInfo accepts a nullable map whose values may also be null.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 门店详情
 */
class StoreDetailsContract {
    interface Model {
        fun getStoreInfo(customerId: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

    interface View : BaseViewInterface {
        fun onStoreInfo(data: Map<String, String?>?)
    }

    interface Presenter {
        fun getStoreInfo(customerId: String)
    }
}
