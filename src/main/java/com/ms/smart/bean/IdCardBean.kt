/*
 * Identity card fields as non-null strings; only DATA can be reassigned after construction.
 */
package com.ms.smart.bean

data class IdCardBean(
    val authority: String,
    val timelimit: String,
    val name: String,
    val idcard: String,
    val sex: String,
    val nation: String,
    val birthday: String,
    val address: String,
    val image: String,
    var DATA: String
)
