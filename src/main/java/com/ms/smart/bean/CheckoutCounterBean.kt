/*
 * Immutable pairing of an Extras value with a page ID, neither of which may be null.
 */
package com.ms.smart.bean

data class CheckoutCounterBean (
        val extras: Extras,
        val pageID: String
)
