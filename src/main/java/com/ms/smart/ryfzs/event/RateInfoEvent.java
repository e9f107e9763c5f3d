/*
 * Carries a single string, policyList, which is set in the constructor and exposed as a public
 * field.
 */
package com.ms.smart.ryfzs.event;

public class RateInfoEvent {
    public String policyList;

    public RateInfoEvent(String policyList) {
        this.policyList = policyList;
    }
}
