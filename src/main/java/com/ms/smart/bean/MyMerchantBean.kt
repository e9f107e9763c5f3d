package com.ms.smart.bean

//我的商户信息
data class MyMerchantBean(
    /**商户编号*/
    var MERCID: String ?= null,
    /**商户全称*/
    var SHOPNAME: String ?= null,
    /**支付宝商户号*/
    var ALIMERCHANTID: String ?= null,
    /**微信商户号*/
    var WECHATMERCHANTID: String ?= null
)
