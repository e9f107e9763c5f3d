/*
 * Marker event with no fields, so posting an instance is the whole message.
 */
package com.ms.smart.ryfzs.event;

public class DeliverSuccessEvent {
    //机具发货成功
    public DeliverSuccessEvent() {
    }
}
