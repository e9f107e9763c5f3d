package com.ms.smart.bean

import java.io.Serializable

/**
 * Immutable, Serializable record holding order number and status, payment modes, an untyped
 * accountBalance and other string fields.
 */
data class BODY(val accountBalance: Any,
                val orderno: String,
                val orderstatus: String,
                val paymentModeList: List<PaymentMode>,
                val resultparam: String,
                val storeType: String,
                    val trancash: String): Serializable
