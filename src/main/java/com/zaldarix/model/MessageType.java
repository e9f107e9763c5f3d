/*
 * Chat message kinds; declaration order fixes each constant's ordinal.
 */
package com.zaldarix.model;

/**
 * 聊天消息类型
 */
public enum MessageType {
    TEXT, IMAGE, VOICE, FILE, SYSTEM
}
