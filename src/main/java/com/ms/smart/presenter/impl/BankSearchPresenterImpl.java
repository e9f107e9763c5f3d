/*
 * Loads the bank list for a search screen. getBankList raises the view's loading indicator and
 * hands this presenter to the biz layer as its listener. One of the three callbacks then ends the
 * request: each lowers the indicator before passing the list, the error text or the exception
 * message to the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.BankSearchBizImpl;
import com.ms.smart.biz.inter.IBankSearchBiz;
import com.ms.smart.presenter.inter.IBankSearchPresenter;
import com.ms.smart.viewInterface.IBankSearchView;

import java.util.List;
import java.util.Map;

public class BankSearchPresenterImpl implements IBankSearchPresenter,IBankSearchBiz.OnBanksListener{

    private IBankSearchView bankSearchView;
    /**
     * Created in the constructor, so each presenter owns its own biz instance.
     */
    private IBankSearchBiz bankSearchBiz;

    public BankSearchPresenterImpl(IBankSearchView view) {
        this.bankSearchView = view;
        bankSearchBiz = new BankSearchBizImpl();
    }

    @Override
    public void getBankList() {
        bankSearchView.showLoading(false);
        bankSearchBiz.getBankList(this);
    }

    @Override
    public void onBanksSuccess(List<Map<String, String>> datas) {
        bankSearchView.hideLoading(false);
        bankSearchView.getDatasSuccess(datas);
    }

    @Override
    public void onBanksFail(String error) {
        bankSearchView.hideLoading(false);
        bankSearchView.showError("",error,false);
    }

    @Override
    public void onBanksException(String error) {
        bankSearchView.hideLoading(false);
        bankSearchView.showException(error,false);
    }
}
