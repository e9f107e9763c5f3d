package com.ms.smart.event.pos;

/**
 * 进入pos机绑定页面时用到的事件
 */

public class ToBindEvent {
}
