/*
 * Submits the second identity step and reports success or failure to the view. submit takes no
 * arguments, so any data that is sent is gathered by the business object. Both callbacks hide the
 * loading indicator before calling submitSuccess, or submitFail with the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.LoanIdentify2BizImpl;
import com.ms.smart.biz.inter.ILoanIdentify2Biz;
import com.ms.smart.presenter.inter.ILoanIdentify2Presenter;
import com.ms.smart.viewInterface.ILoanIdentify2View;

public class LoanIdentify2PresenterImpl implements ILoanIdentify2Presenter
        ,ILoanIdentify2Biz.OnSubmitListener {
    private ILoanIdentify2View li2v;
    private ILoanIdentify2Biz li2b;

    public LoanIdentify2PresenterImpl(ILoanIdentify2View loanIdentify2View) {
        li2v = loanIdentify2View;
        li2b = new LoanIdentify2BizImpl();
    }

    @Override
    public void submit() {
        li2v.showLoading(true);
        li2b.submit(this);
    }

    @Override
    public void onSubmitSuccess() {
        li2v.hideLoading(true);
        li2v.submitSuccess();
    }

    @Override
    public void onSubmitFail(String msg) {
        li2v.hideLoading(true);
        li2v.submitFail(msg);
    }
}
