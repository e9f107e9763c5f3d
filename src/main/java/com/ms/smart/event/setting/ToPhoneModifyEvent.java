package com.ms.smart.event.setting;

/**
 * 进入验证页面
 */

public class ToPhoneModifyEvent {
}
