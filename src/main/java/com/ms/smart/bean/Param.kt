/*
 * Consignee details plus goods; goodsList defaults to a new empty mutable list.
 */
package com.ms.smart.bean

data class Param(
    val consignAddress: String,
    val consigneeName: String,
    val goodsList: List<Goods> = mutableListOf(),
    val tel: String
)
