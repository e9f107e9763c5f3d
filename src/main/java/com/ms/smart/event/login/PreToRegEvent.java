package com.ms.smart.event.login;

/**
 * 准备进入注册页面前事件
 */
public class PreToRegEvent {
}
