/*
 * Declares two bank operations, authBankSubmit and completionBankPic, that report through the same
 * OnSubmitListener with a payload-free success.
 */
package com.ms.smart.biz.inter;

public interface IAuthBankBiz {
    void authBankSubmit(OnSubmitListener submitListener);
    void completionBankPic(OnSubmitListener submitListener);
    interface OnSubmitListener{
        void submitBankSuccess();
        void submitBankFail(String message);
        void submitBankException(String message);
    }
}
