package com.ms.smart.bean

/**
 * One withdrawal record: title, amount in cents, time as yyyyMMddHHmmss.
 */
class ServiceFeeWithdrawalRecordBean {
    var RECORD: String? = null
    var AMOUNT: String? = null
    var CREATETIME: String? = null
}
