/*
 * Plain holder of eight nullable string fields; every value, DAYAMT and SINGLEAMT included, stays
 * unparsed text for callers to interpret.
 */
package com.ms.smart.bean

data class QrCodeBean(
        var SETTLEMODE: String? = null,
        var DAYAMT: String? = null,
        var SINGLEAMT: String? = null,
        var CERTURL: String? = null,
        var MERNO: String? = null,
        var SHOPNAME: String? = null,
        var ISSHOW: String? = null,
        var MERTYPE: String? = null
)
