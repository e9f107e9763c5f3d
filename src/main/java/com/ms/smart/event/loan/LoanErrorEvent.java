/*
 * Holds one int flag for a loan error, which the constructor always sets, so the 0 initializer is
 * always replaced.
 */
package com.ms.smart.event.loan;

public class LoanErrorEvent {
    public int flag = 0;

    public LoanErrorEvent(int flag) {
        this.flag = flag;
    }
}
