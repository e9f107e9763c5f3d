/*
 * Carries one product identifier taken unchanged from the constructor argument.
 */
package com.ms.smart.event.shop;

public class ToPosDetailEvent {

    public String productId;

    public ToPosDetailEvent(String productId) {
        this.productId = productId;
    }
}
