/*
 * Fetches a list of loan balance records and hands them to the view. The request and each callback
 * pass false to showLoading and hideLoading. A failure reaches the view as showError with an empty
 * code, because the listener supplies only a message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.LoanBalanceBizImpl;
import com.ms.smart.biz.inter.ILoanBalanceBiz;
import com.ms.smart.presenter.inter.ILoanBalancePresenter;
import com.ms.smart.viewInterface.ILoanBalanceView;

import java.util.List;
import java.util.Map;

public class LoanBalancePresenterImpl implements ILoanBalancePresenter
        ,ILoanBalanceBiz.OnLoanBalanceListenner {
    private ILoanBalanceView now;
    private ILoanBalanceBiz nbb;

    public LoanBalancePresenterImpl(ILoanBalanceView loanBalanceView) {
        now = loanBalanceView;
        nbb = new LoanBalanceBizImpl();
    }

    @Override
    public void getLoanBalance() {
        now.showLoading(false);
        nbb.getLoanBalance(this);
    }

    @Override
    public void onLoanBalanceSuccess(List<Map<String, String>> datas) {
        now.hideLoading(false);
        // The list is forwarded as received, with no empty or null check here.
        now.getDatasSuccess(datas);
    }

    @Override
    public void onLoanBalanceFail(String msg) {
        now.hideLoading(false);
        now.showError("",msg,false);
    }
}
