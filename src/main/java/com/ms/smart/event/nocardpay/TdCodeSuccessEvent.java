package com.ms.smart.event.nocardpay;

/**
 * 拓大码支付成功事件
 */
public class TdCodeSuccessEvent {
}
