package com.ms.smart.bean

/**
 * One store of listStoreAll; every field defaults to null.
 */
data class StoreListBean(
    var merchantId: String? = null,
    var shopName: String? = null,
    var merchantStatus: String? = null,
    var bindSn: String? = null,
    var monthAmount: String? = null,
    var totalAmount: String? = null,
    var reportStatus: String? = null,
    var reportFailMsg: String? = null,
    var createTime: String? = null,
    var aliUrl: String? = null
)
