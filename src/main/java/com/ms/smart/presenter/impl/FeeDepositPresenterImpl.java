/*
 * Sends a deposit request for a view and shows its outcome. feeDeposit turns on a loading
 * indicator and hands the amount, card number, card's last digits and password to a take-cash
 * business object. That object reports back through one of the three callbacks below. Each
 * callback hides the indicator first, then shows success, a failure message or an exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.TakeCashBizImpl;
import com.ms.smart.biz.inter.ITakeCashBiz;
import com.ms.smart.presenter.inter.IFeeDepositPresenter;
import com.ms.smart.viewInterface.IFeeDepositView;

public class FeeDepositPresenterImpl implements IFeeDepositPresenter, ITakeCashBiz.OnTakeCashListenner {

    private IFeeDepositView feeDepositView;
    private ITakeCashBiz takeCashBiz;

    public FeeDepositPresenterImpl(IFeeDepositView view) {
        this.feeDepositView = view;
        this.takeCashBiz = new TakeCashBizImpl();
    }

    @Override
    public void feeDeposit(String amount,String cardNo,String cardLast,String password) {
        feeDepositView.showLoading(true);
        // This presenter is passed as the listener, so the result arrives in the onTakeCash
        // callbacks below.
        takeCashBiz.takeCash(amount, cardNo,cardLast,password, this);
    }

    @Override
    public void onTakeCashSuccess(String withdrawOrderId, String stopOrderId) {
        // Neither order id is passed on; the view only learns that the deposit succeeded.
        feeDepositView.hideLoading(true);
        feeDepositView.depositSuccess();
    }

    @Override
    public void onTakeCashFail(String response) {
        feeDepositView.hideLoading(true);
        // There is no failure code here, so an empty code goes with the response text.
        feeDepositView.showError("", response, true);
    }

    @Override
    public void onTakeCashException(String exception) {
        feeDepositView.hideLoading(true);
        feeDepositView.showException(exception, true);
    }
}
