/*
 * Declares interfaces for fetching the merchant supplement list with no arguments. The Model
 * answers through a DataSuccess callback, and onMerchantList gets a nullable string map.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 商户补件清单列表
 */
class SupplementListContract {
    interface Model {
        fun getMerchantList(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

    interface View : BaseViewInterface {
        fun onMerchantList(data: Map<String, String>?)
    }

    interface Presenter {
        fun getMerchantList()
    }
}
