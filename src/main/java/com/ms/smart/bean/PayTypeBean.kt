/*
 * Pairs nullable BODY and HEAD parts.
 */
package com.ms.smart.bean

import java.io.Serializable

data class PayTypeBean(
    val BODY: BODY?,
    val HEAD: HEAD?
) : Serializable {
    /**
     * These body properties are left out of the generated equals and hashCode.
     */
    var isSuccess: Boolean = false
    var param: String? = ""
    var errorStr: String? = ""
}
