/*
 * Immutable order status record; Serializable allows Java serialization of all three fields.
 */
package com.ms.smart.bean

import java.io.Serializable

data class OrderStatusBean(
    val orderStatus: String,
    val navigationBarHeight: String,
    val IPAddress: String
) : Serializable
