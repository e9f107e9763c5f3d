package com.ms.smart.event.login;

/**
 * 进入注册页面事件
 */
public class ToRegEvent {
}
