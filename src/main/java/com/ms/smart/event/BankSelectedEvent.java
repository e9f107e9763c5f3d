/*
 * Carries one public showName string, set once by the constructor.
 */
package com.ms.smart.event;

/**
 * 描述:银行卡选中事件
 */

public class BankSelectedEvent {

    public String showName;

    public BankSelectedEvent(String showName) {
        this.showName = showName;
    }
}
