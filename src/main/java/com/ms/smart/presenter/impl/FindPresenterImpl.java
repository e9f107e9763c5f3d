/*
 * Loads and refreshes an income summary map for an income view, using FindBizImpl behind the
 * shared income interfaces. getIncome shows loading and is answered through the OnIncomeListenner
 * callbacks, which hide loading. refreshIncome shows no loading and is answered through the
 * OnRefreshIncomeListener callbacks, which call refreshComplete instead. On both paths, success
 * goes to setData and failures go to showError or showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.FindBizImpl;
import com.ms.smart.biz.inter.IIncomeBiz;
import com.ms.smart.presenter.inter.IIncomePresenter;
import com.ms.smart.viewInterface.IIncomeView;

import java.util.Map;

public class FindPresenterImpl implements IIncomePresenter,IIncomeBiz.OnIncomeListenner,IIncomeBiz.OnRefreshIncomeListener {
    private IIncomeView mIncomeView;
    private IIncomeBiz mFindBiz;

    public FindPresenterImpl(IIncomeView incomeView) {
        mIncomeView = incomeView;
        // Uses the same presenter and view contracts as InComePresenterImpl, but this business
        // object supplies the data.
        mFindBiz=new FindBizImpl();
    }

    @Override
    public void getIncome() {
        mIncomeView.showLoading(false);
        mFindBiz.getIncome(this);
    }

    @Override
    public void refreshIncome() {
        // No showLoading here, so the refresh callbacks end with refreshComplete rather than
        // hideLoading.
        mFindBiz.refreshIncome(this);
    }

    @Override
    public void onIncomeSuccess(Map<String, String> incomeDetailList) {
        mIncomeView.hideLoading(false);
        mIncomeView.setData(incomeDetailList);
    }

    @Override
    public void onIncomeFail(String code, String errorInfo) {
        mIncomeView.hideLoading(false);
        mIncomeView.showError(code, errorInfo, false);
    }

    @Override
    public void onIncomeException(String exception) {
        mIncomeView.hideLoading(false);
        mIncomeView.showException(exception, false);
    }

    @Override
    public void onRefreshIncomeSuccess(Map<String, String> incomeDetailList) {
        // refreshComplete runs first in each refresh callback, so the refresh state ends even when
        // the result is an error.
        mIncomeView.refreshComplete();
        mIncomeView.setData(incomeDetailList);
    }

    @Override
    public void onRefreshIncomeFail(String code, String errorInfo) {
        mIncomeView.refreshComplete();
        mIncomeView.showError(code, errorInfo, false);
    }

    @Override
    public void onRefreshIncomeException(String exception) {
        mIncomeView.refreshComplete();
        mIncomeView.showException(exception, false);
    }
}
