package com.ms.smart.bean

/**
 * Immutable record holding a card's account number, bank and card names, type and integer expiry
 * month and year.
 */
data class BankTradeResult(val acc_no: String,
                           val bankname: String,
                           val cardname: String,
                           val exp_month: Int,
                           val exp_year: Int,
                           val type: String)
