/*
 * Carries one long amount, copied unchanged from the constructor into a public, mutable field.
 */
package com.ms.smart.event.loan;

public class ToLoanSuccessEvent {
    public long amount;

    public ToLoanSuccessEvent(long amount) {
        this.amount = amount;
    }
}
