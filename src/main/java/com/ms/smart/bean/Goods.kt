/*
 * Immutable goods entry with quantity, payment type, product id and a specsId typed as Any.
 */
package com.ms.smart.bean

data class Goods(
    val buyCount: Int,
    val paymentType: String,
    val productId: Int,
    val specsId: Any
)
