/*
 * Declares interfaces for renaming a store, fetching a random shop name and reading the current
 * one. Each Presenter method is mirrored by a Model method with an added DataSuccess callback.
 * Each result reaches its own View method as a nullable string map.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 修改门店名称
 */
class UpdateStoreNameContract {
    interface Model {
        fun updateShopName(shopName: String, customerId: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        /**
         * Only businessCode is nullable here; the rename and current-name requests both require a
         * non-null customerId.
         */
        fun getRandomShopName(businessCode: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getShopName(customerId: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)

    }

    interface View : BaseViewInterface {
        fun onUpdateShopNameSuccess(data: Map<String, String>?)
        fun onRandomShopName(data: Map<String, String>?)
        fun onShopName(data: Map<String, String>?)
    }

    interface Presenter {
        fun updateShopName(shopName: String, customerId: String)
        fun getRandomShopName(businessCode: String?)
        fun getShopName(customerId: String)
    }
}
