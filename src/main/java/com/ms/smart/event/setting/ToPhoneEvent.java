package com.ms.smart.event.setting;

/**
 * 进入修改手机号页面
 */

public class ToPhoneEvent {
}
