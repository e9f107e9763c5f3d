package com.ms.smart.event.pos;

/**
 * 跳转至绑定POS机列表页面，
 */
public class ToDevListEvent {
}
