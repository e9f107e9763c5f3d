/*
 * Declares a loan-balance fetch whose success yields a list of string maps and whose failure
 * yields a single message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface ILoanBalanceBiz {

    void getLoanBalance(OnLoanBalanceListenner loanBalanceListenner);

    interface OnLoanBalanceListenner{
        void onLoanBalanceSuccess(List<Map<String ,String >>  list);
        void onLoanBalanceFail(String string);
    }
}
