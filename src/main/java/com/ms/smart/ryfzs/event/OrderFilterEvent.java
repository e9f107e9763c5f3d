/*
 * Carries an order filter: a start and an end Date plus an order id and a phone string, all public
 * and set by the constructor.
 */
package com.ms.smart.ryfzs.event;

import java.util.Date;

public class OrderFilterEvent {
    public Date startDate;
    public Date endDate;
    public String orderId;
    public String phoneNo;
    public OrderFilterEvent(Date startDate, Date endDate, String orderId, String phoneNo) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.orderId = orderId;
        this.phoneNo = phoneNo;
    }
}
