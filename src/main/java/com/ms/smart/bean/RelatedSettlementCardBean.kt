/*
 * Serializable card record; the body-declared isSelect is left out of equals, hashCode and copy.
 */
package com.ms.smart.bean

import java.io.Serializable

data class RelatedSettlementCardBean(
        var bankCard: String? = null,
        var bigBankName: String? = null,
        var userName: String? = null,
) : Serializable {
    var isSelect: Boolean = false
}
