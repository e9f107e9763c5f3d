package com.ms.smart.bean

/**
 * One terminal row of getUserTermsList; RyfMyPosActivity fills every field, "" when missing.
 */
data class DevBean(
    val CUSTOMERID: String,
    val BUSINESSSCOPE: String,
    val SHOPNAME: String,
    val TERMNAME: String,
    val TERMPHYNO: String,
    val TERMTYPE: String,
    val TRMMODNO: String,
    val SMALLIMAGEURL: String,
    val TYPEICONURL: String,
    val MCCCODE: String,
    val PROVINCE: String,
    val CITY: String,
    val AREA: String,
    val SHORTNAME: String
)
