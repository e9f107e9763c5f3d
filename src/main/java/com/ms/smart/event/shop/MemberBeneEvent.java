/*
 * Pairs a guide string with a function string, both stored unchanged from the constructor.
 */
package com.ms.smart.event.shop;

public class MemberBeneEvent {

    public String guide;
    public String function;

    public MemberBeneEvent(String guide, String function) {
        this.guide = guide;
        this.function = function;
    }
}
