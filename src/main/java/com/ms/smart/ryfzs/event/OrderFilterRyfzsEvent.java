/*
 * Distinct type with the same fields as OrderFilterEvent: a start and an end Date plus an order id
 * and a phone string, all set in one constructor call.
 */
package com.ms.smart.ryfzs.event;

import java.util.Date;

public class OrderFilterRyfzsEvent {
    public Date startDate;
    public Date endDate;
    public String orderId;
    public String phoneNo;
    public OrderFilterRyfzsEvent(Date startDate, Date endDate, String orderId, String phoneNo) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.orderId = orderId;
        this.phoneNo = phoneNo;
    }
}
