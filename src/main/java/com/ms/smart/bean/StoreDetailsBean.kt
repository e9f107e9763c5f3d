package com.ms.smart.bean

/**
 * storeInfoDto of getStoreInfo; every field defaults to null.
 */
data class StoreDetailsBean(
    var merchantName: String? = null,
    var posUrl: String? = null,
    var shopName: String? = null,
    var bindSn: String? = null,
    var posType: String? = null,
    var reportStatus: String? = null,
    var shortName: String? = null,
    var phone: String? = null,
    var idCard: String? = null,
    var expiryDateBegin: String? = null,
    var expiryDateEnd: String? = null,
    var address: String? = null,
    var bankCard: String? = null
)
