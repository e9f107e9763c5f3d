/*
 * Has no fields, so receivers can react only to its type.
 */
package com.ms.smart.event.shop;

/**
 * 获取到了订单
 */
public class FoundOrderEvent {

    public FoundOrderEvent() {
    }
}
