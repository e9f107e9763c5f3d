/*
 * Immutable, Serializable description of one payment channel.
 */
package com.ms.smart.bean

import java.io.Serializable

data class PaymentMode(
    val channelId: String,
    val channelName: String,
    val content: String,
    val otherParam: String,
    val paytype: String,
    val pic: String,
    val status: String,
    val tranCode: String
) : Serializable {
    /**
     * This selection flag sits outside the constructor, so equals and hashCode ignore it.
     */
    var isSelect: Boolean = false
}
