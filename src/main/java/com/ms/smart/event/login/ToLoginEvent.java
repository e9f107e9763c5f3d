package com.ms.smart.event.login;

/**
 * 用户登录页面事件
 */

public class ToLoginEvent {
}
