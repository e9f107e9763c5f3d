/*
 * Holds no state; only the type itself conveys the signal to receivers.
 */
package com.ms.smart.event.shop;

/**
 * 获取到了支付成功或者等待结果状态
 */
public class FoundSuccessEvent {

    public FoundSuccessEvent() {
    }
}
