/*
 * Each account type keeps its own string in type, and callers read that string rather than the
 * constant's name.
 */
package com.ms.smart.config

object ConstantsKt {

    enum class AccountType(val type : String) {

        /**
         * 我的钱包
         */
        REFUND("REFUND"),
        /**
         * 佣金明细
         */
        CASHBACK("cashback")
    }
}
