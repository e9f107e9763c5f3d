/*
 * Carries a single url string, stored exactly as passed in.
 */
package com.ms.smart.event.bill;

/**
 * Describe: 描述   显示小票金额控制
 */

public class ShowSmallTicketEvent {

    public String url;

    public ShowSmallTicketEvent(String url) {
        super();
        this.url = url;
    }
}
