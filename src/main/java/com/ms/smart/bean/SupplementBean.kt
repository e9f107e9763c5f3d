/*
 * SupplementBean is itself a list of ItemBean records, and every ItemBean field is a nullable
 * string that defaults to null.
 */
package com.ms.smart.bean

class SupplementBean : ArrayList<SupplementBean.ItemBean>(){


    data class ItemBean(
        var businessCode: String? = null,
        var customerId: String? = null,
        var reportState: String? = null,
        var shopName: String? = null,
        var wechatNo: String? = null,
        var aliNo: String? = null,
    )
}
