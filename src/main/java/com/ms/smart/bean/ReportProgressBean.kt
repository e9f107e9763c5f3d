/*
 * Serializable progress step; isComplete and isProgress default to false, so new steps start with
 * both flags unset.
 */
package com.ms.smart.bean

import java.io.Serializable

data class ReportProgressBean(
        var step: String? = null,
        var title: String? = null,
        var tips: String? = null,
        var jumpCode: String? = null,
        var isComplete: Boolean = false,
        var isProgress: Boolean = false,
) : Serializable {


}
