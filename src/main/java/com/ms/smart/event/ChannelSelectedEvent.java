/*
 * Carries three public strings: an icon URL, a channel title and a quick-pay type, assigned in
 * argument order with no null checks.
 */
package com.ms.smart.event;

/**
 * Describe: 描述  入账渠道选择事件
 */

public class ChannelSelectedEvent {

    public String iconUrl;
    public String channelTitle;
    public String quickPayType;
    public ChannelSelectedEvent(String iconUrl, String channelTitle, String quickPayType) {
        super();
        this.iconUrl = iconUrl;
        this.channelTitle = channelTitle;
        this.quickPayType = quickPayType;
    }
}
