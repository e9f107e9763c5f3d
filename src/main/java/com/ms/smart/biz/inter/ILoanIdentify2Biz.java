/*
 * Declares a submit that takes no arguments besides its listener, which reports success or failure
 * text.
 */
package com.ms.smart.biz.inter;

public interface ILoanIdentify2Biz {

    void submit(OnSubmitListener submitListener);

    interface OnSubmitListener {
        void onSubmitSuccess();
        void onSubmitFail(String string);
    }
}
