/*
 * Integer codes for the three order states: awaiting delivery, awaiting sign-off and success.
 */
package com.ms.smart.ryfzs.viewinterface;

/**
 * 用于添加订单状态
 */

public interface OrderStatus {
    int WAIT_DELIVER = 1;
    int WAIT_SIGN = 2;
    int SUCCESS = 3;
}
