/*
 * Bundles a long amount with two URL strings; the amount is primitive, so it can never be null.
 */
package com.ms.smart.event;

/**
 * Describe: 描述   小票二维码验证事件
 */

public class ToQrCodeEvent {

    public long amountL;
    public String url;
    public String imgUrl;

    public ToQrCodeEvent(long amountL, String url, String imgUrl) {
        super();
        this.amountL = amountL;
        this.url = url;
        this.imgUrl = imgUrl;
    }
}
