/*
 * Carries a single ReceiverFragment.Func value that is given at construction and read by
 * receivers.
 */
package com.ms.smart.event.shop;

import com.ms.smart.fragment.shop.ReceiverFragment;

public class ToReceiverEvent {

    public ReceiverFragment.Func func;

    public ToReceiverEvent(ReceiverFragment.Func func) {
        this.func = func;
    }
}
