/*
 * Loads account figures for a view. getAccountInfo shows a loading state and passes this presenter
 * to IAccountBiz as the listener. Whichever callback fires hides the loading state with the same
 * false flag, then shows balances, a frozen amount, an error or an exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AccountBizImpl;
import com.ms.smart.biz.inter.IAccountBiz;
import com.ms.smart.presenter.inter.IAccountPresenter;
import com.ms.smart.viewInterface.IAccountView;

public class AccountPresenterImpl implements IAccountPresenter, IAccountBiz.OnAccountInfoListener{

    private IAccountView accountView;
    private IAccountBiz accountBiz;

    public AccountPresenterImpl(IAccountView accountView) {
        this.accountView = accountView;
        accountBiz = new AccountBizImpl();
    }

    @Override
    public void getAccountInfo() {
        accountView.showLoading(false);
        accountBiz.getAccountInfo(this);
    }

    @Override
    public void onAccountInfoFail(String respDesc) {
        accountView.hideLoading(false);
        accountView.showError("", respDesc, false);
    }

    @Override
    public void onAccountInfoException(String respDesc) {
        accountView.hideLoading(false);
        accountView.showException(respDesc, false);
    }

    @Override
    public void onAccountInfoSuccess(String balance, String tranDrawBalance, String totalBalance) {
        accountView.hideLoading(false);
        accountView.showAccountInfo(balance,tranDrawBalance,totalBalance);
    }


    /**
     * The frozen amount arrives through its own callback, so it also hides the loading state
     * before calling showFrozen.
     */
    @Override
    public void onFrozen(String frozenBalance) {
        accountView.hideLoading(false);
        accountView.showFrozen(frozenBalance);
    }
}
