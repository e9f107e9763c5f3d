package com.ms.smart.event.setting;

/**
 * 修改成功后事件
 */

public class PwdModifySuccessEvent {
}
