package com.ms.smart.bean

import java.io.Serializable

/**
 * 企业工商信息（企业查询结果的一行）
 */
class EnterpriseBean : Serializable {
    var keyNo: String? = null
    var no: String? = null
    var name: String? = null
    var creditCode: String? = null
    var operName: String? = null
    var status: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var address: String? = null
    var provinceCode: String? = null
    var provinceName: String? = null
    var cityCode: String? = null
    var cityName: String? = null
    var areaCode: String? = null
    var areaName: String? = null
    var isSelect: Boolean = false
}
