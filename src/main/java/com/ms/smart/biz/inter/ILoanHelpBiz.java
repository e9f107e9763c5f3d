/*
 * Declares a loan-info fetch whose listener offers separate callbacks for accredit, an integer
 * loanStatus, onToalLeak and failure text.
 */
package com.ms.smart.biz.inter;

public interface ILoanHelpBiz {

    void getLoanInfo(OnLoanInfoListenner helpListenner);

    interface OnLoanInfoListenner{
        void onAccredit();
        void onStatus(int loanStatus);
        void onToalLeak();
        void onLoanInfoFail(String string);
    }
}
