/*
 * Holds resultJson as a raw string; nothing here parses it.
 */
package com.ms.smart.event;

/**
 * Describe: 描述   交易详情
 */

public class DealResultEvent {

    public String resultJson;

    public DealResultEvent(String resultJson) {
        super();
        this.resultJson = resultJson;
    }
}
