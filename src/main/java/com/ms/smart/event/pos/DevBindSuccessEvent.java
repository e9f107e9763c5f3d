package com.ms.smart.event.pos;

/**
 * pos机绑定成功后事件
 */

public class DevBindSuccessEvent {
}
