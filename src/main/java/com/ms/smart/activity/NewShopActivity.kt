package com.ms.smart.activity

/**
 * Event key; publishers and subscribers must use this exact string.
 */
const val CHECKOUTCOUNTERLIVEEVENTBUS = "CheckoutCounterLiveEventBus"   //收银台推送过来的消息事件
