/*
 * Declares interfaces for a paged store list filtered by merchant status and shop name. Both Model
 * and Presenter take pageSize before pageNum, so callers must keep that order. onStoreList
 * receives a nullable string map.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 门店列表
 */
class StoreListContract {
    interface Model {
        fun listStoreAll(merchantStatus: String, shopName: String, pageSize: String, pageNum: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

    interface View : BaseViewInterface {
        fun onStoreList(data: Map<String, String>?)
    }

    interface Presenter {
        fun listStoreAll(merchantStatus: String, shopName: String, pageSize: String, pageNum: String)
    }
}
