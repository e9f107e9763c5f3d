/*
 * Has no fields, so the object's type is its whole message.
 */
package com.ms.smart.event.shop;

public class OrderSignEvent {

    public OrderSignEvent() {
    }
}
