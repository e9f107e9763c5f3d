/*
 * Declares a no-argument improve request whose listener reports success or a failure message.
 */
package com.ms.smart.biz.inter;

public interface ILoanImproveBiz {

    void loanImprove(OnImproveListener improveListener);

    interface OnImproveListener{
        void onImproveSuccess();
        void onImproveFail(String string);
    }
}
