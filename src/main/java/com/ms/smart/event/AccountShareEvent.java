/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.ms.smart.event;

/**
 * 通知刷新统一版左右金额
 */

public class AccountShareEvent {

    public AccountShareEvent() {
    }
}
