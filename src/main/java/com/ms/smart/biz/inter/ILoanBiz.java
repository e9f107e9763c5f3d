/*
 * Declares a loan request built from one message string, reporting only success or failure text.
 */
package com.ms.smart.biz.inter;

public interface ILoanBiz {

    void loan(String msg,OnLoanListener loanListener);

    interface OnLoanListener{
        void loanSuccess();
        void loanFail(String string);
    }
}
