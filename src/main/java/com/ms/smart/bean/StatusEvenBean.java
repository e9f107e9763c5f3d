/*
 * Adds nothing to BaseEventBean, so only its type tells it apart from other subclasses.
 */
package com.ms.smart.bean;

public class StatusEvenBean extends BaseEventBean{
}
