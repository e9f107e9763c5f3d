/*
 * Wraps one payment result string, stored unchanged with no checks.
 */
package com.ms.smart.event.nocardpay;

/**
 * 实时交易-点击结果页按钮 传递支付结果事件
 */

public class ToYlzfResultEvent {
    public String result;

    public ToYlzfResultEvent(String result) {
        this.result = result;
    }
}
