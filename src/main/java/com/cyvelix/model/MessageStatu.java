/*
 * Send state of a message, which Comment stores through setMessageStatu.
 */
package com.cyvelix.model;

/**
 * 消息发送状态
 */
public enum MessageStatu {
    SENDING, SUCCESS, FAILED
}
