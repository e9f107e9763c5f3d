/*
 * Event that carries one MyTenantBean in a public field to its receiver.
 */
package com.ms.smart.ryfzs.event;

public class ToMyTenantEvent {
    public MyTenantBean bean;

    public ToMyTenantEvent(MyTenantBean bean) {
        this.bean = bean;
    }
}
