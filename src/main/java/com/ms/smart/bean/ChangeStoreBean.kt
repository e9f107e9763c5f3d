/*
 * Store-switch details whose nullable fields all default to null, plus a nested serializable
 * result holding a success string and a message.
 */
package com.ms.smart.bean

import java.io.Serializable

data class ChangeStoreBean (
        var businessName: String? = null,
        var currentStore: String? = null,
        var merchantId: String? = null,
        var posUrl: String ?= null) : Serializable{
    data class Result (
            var succeed: String ?= null,
            var msg: String?=null) : Serializable
}
