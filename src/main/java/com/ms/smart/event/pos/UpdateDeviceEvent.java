package com.ms.smart.event.pos;

/**
 * 更新POS机通知事件
 */

public class UpdateDeviceEvent {
}
