package com.ms.smart.bean

//根据地区，查到的商户全称
data class GetShopNameBean(
    /**地区编号*/
    var AREA: String ?= null,
    /**商户名*/
    var SHOPNAME: String ?= null,
    /**修改周期*/
    var MODIFICATIONCYCLE: String ?= null,
    /**修改次数*/
    var MODIFICATIONNUMBER: String ?= null,
    /**修改验证消息*/
    var MODIFYMSG: String ?= null,
    /**商户简称*/
    var SHORTNAME: String ?= null
)
