/*
 * Requests loan information and turns the answer into one of four view actions: an error,
 * showToalLeak, a status handled by dealStatus, or goAccredit. Every callback hides the loading
 * shown by getLoanInfo before acting, so the business object picks the branch and the view renders
 * it.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.LoanHelpBizImpl;
import com.ms.smart.biz.inter.ILoanHelpBiz;
import com.ms.smart.presenter.inter.ILoanHelpPresenter;
import com.ms.smart.viewInterface.ILoanHelpView;

public class LoanHelpPresenterImpl implements ILoanHelpPresenter
        ,ILoanHelpBiz.OnLoanInfoListenner {
    private ILoanHelpView lhv;
    private ILoanHelpBiz lhb;

    public LoanHelpPresenterImpl(ILoanHelpView loanHelpView) {
        lhv = loanHelpView;
        lhb = new LoanHelpBizImpl();
    }

    @Override
    public void getLoanInfo() {
        lhv.showLoading(true);
        lhb.getLoanInfo(this);
    }

    @Override
    public void onLoanInfoFail(String msg) {
        lhv.hideLoading(true);
        lhv.showError("",msg,true);
    }

    @Override
    public void onToalLeak() {
        lhv.hideLoading(true);
        lhv.showToalLeak();
    }

    @Override
    public void onStatus(int nextStep) {
        lhv.hideLoading(true);
        // nextStep is passed through unchanged, and its handling is left to the view's dealStatus.
        lhv.dealStatus(nextStep);
    }

    @Override
    public void onAccredit() {
        lhv.hideLoading(true);
       lhv.goAccredit();
    }
}
