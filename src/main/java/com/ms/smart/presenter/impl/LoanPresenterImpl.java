/*
 * Submits a loan request for a chosen plan id and reports the result. loan shows the loading
 * indicator and registers this presenter as the listener. loanSuccess and loanFail both hide the
 * indicator, then either report success or show the failure message with an empty code.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.LoanBizImpl;
import com.ms.smart.biz.inter.ILoanBiz;
import com.ms.smart.presenter.inter.ILoanPresenter;
import com.ms.smart.viewInterface.ILoanView;

public class LoanPresenterImpl implements ILoanPresenter
        ,ILoanBiz.OnLoanListener{
    private ILoanView now;
    private ILoanBiz  nlb;

    public LoanPresenterImpl(ILoanView loanView) {
        now = loanView;
        nlb = new LoanBizImpl();
    }


    @Override
    public void loan(String planId) {
        now.showLoading(true);
        nlb.loan(planId,this);
    }

    @Override
    public void loanSuccess() {
        now.hideLoading(true);
        now.loanSuccess();
    }

    @Override
    public void loanFail(String msg) {
        now.hideLoading(true);
        now.showError("",msg,true);
    }
}
