package com.ms.smart.bean

import java.io.Serializable

/**
 * One enterprise of queryEnterpriseList (TRANDETAIL); every field defaults to null, so a
 * no-argument constructor also exists.
 */
data class EnterpriseBean(
    var name: String? = null,
    var creditCode: String? = null,
    var keyNo: String? = null,
    var no: String? = null,
    var operName: String? = null,
    var status: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var address: String? = null,
    var provinceCode: String? = null,
    var provinceName: String? = null,
    var cityCode: String? = null,
    var cityName: String? = null,
    var areaCode: String? = null,
    var areaName: String? = null,
    var isSelect: Boolean = false
) : Serializable
