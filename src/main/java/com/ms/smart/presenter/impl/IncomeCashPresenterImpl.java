/*
 * Runs an income withdrawal and a check before withdrawal for a view. incomeDeposit sends the
 * amount and authorize code and is answered through this presenter's take-cash callbacks.
 * withdrawCheck sends only the amount and is answered through an anonymous listener made on each
 * call. Both show loading with true, and each callback hides it with true before passing on the
 * response bean or showing the message with an empty code.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.impl.IncomeCashBizImpl;
import com.ms.smart.biz.inter.IIncomeCashBiz;
import com.ms.smart.presenter.inter.IIcomeCashPresenter;
import com.ms.smart.viewInterface.IIncomeCashView;

public class IncomeCashPresenterImpl implements IIcomeCashPresenter, IIncomeCashBiz.OnTakeCashListenner {

    private IIncomeCashView feeDepositView;
    private IIncomeCashBiz takeCashBiz;

    public IncomeCashPresenterImpl(IIncomeCashView view) {
        this.feeDepositView = view;
        this.takeCashBiz = new IncomeCashBizImpl();
    }

    @Override
    public void incomeDeposit(String amount, String authorizeCode) {
        feeDepositView.showLoading(true);
        // This presenter is the listener, so the result reaches onTakeCashSuccess or
        // onTakeCashFail below.
        takeCashBiz.IncomeCash(amount, authorizeCode, this);
    }

    @Override
    public void withdrawCheck(String amount) {
        feeDepositView.showLoading(true);
        // A separate listener keeps check results apart from the withdrawal results handled by the
        // presenter's own callbacks.
        takeCashBiz.withdrawCheck(amount, new IIncomeCashBiz.OnWithDrawCheckListener() {
            @Override
            public void onWithDrawCheckSuccess(RespBean respBean) {
                feeDepositView.hideLoading(true);
                feeDepositView.withdrawCheck(respBean);
            }
            @Override
            public void onWithDrawCheckFail(String errorInfo) {
                feeDepositView.hideLoading(true);
                feeDepositView.showError("", errorInfo, true);
            }

        });
    }

    @Override
    public void onTakeCashSuccess(RespBean respBean) {
        feeDepositView.hideLoading(true);
        // The whole response bean goes to incomeSuccess.
        feeDepositView.incomeSuccess(respBean);
    }

    @Override
    public void onTakeCashFail(String errorInfo) {
        feeDepositView.hideLoading(true);
        feeDepositView.showError("", errorInfo, true);
    }


}
