/*
 * Intent extra key and event bus channel used by the cashier screen.
 */
package com.ms.smart.activity.cashier

const val PAY_TYPE_PARAM = "payTypeParam"
const val PAYTYPELIVEEVENTBUS = "PayTypeLiveEventBus"
