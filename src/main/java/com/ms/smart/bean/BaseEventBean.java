package com.ms.smart.bean;

/**
 * Base of the event beans that EventBus carries.
 */
public class BaseEventBean {
}
