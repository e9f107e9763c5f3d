package com.ms.smart.event.setting;

/**
 * 进入新手机号码页面
 */

public class ToPhoneNoEvent {
}
