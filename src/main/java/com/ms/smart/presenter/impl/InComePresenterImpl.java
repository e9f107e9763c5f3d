/*
 * Loads and refreshes an income summary map for an income view through IncomeBizImpl. getIncome
 * shows loading and is answered through the OnIncomeListenner callbacks, which hide loading.
 * refreshIncome shows no loading and is answered through the OnRefreshIncomeListener callbacks,
 * which call refreshComplete instead. On both paths, success goes to setData and failures go to
 * showError or showException with the false flag.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.IncomeBizImpl;
import com.ms.smart.biz.inter.IIncomeBiz;
import com.ms.smart.presenter.inter.IIncomePresenter;
import com.ms.smart.viewInterface.IIncomeView;

import java.util.Map;

public class InComePresenterImpl implements IIncomePresenter, IIncomeBiz.OnIncomeListenner, IIncomeBiz.OnRefreshIncomeListener {

    private IIncomeView mIncomeView;
    private IIncomeBiz mIncomeBiz;

    public InComePresenterImpl(IIncomeView incomeView) {
        mIncomeView = incomeView;
        mIncomeBiz = new IncomeBizImpl();
    }

    @Override
    public void getIncome() {
        mIncomeView.showLoading(false);
        mIncomeBiz.getIncome(this);
    }

    @Override
    public void refreshIncome() {
        // No loading indicator is shown, so the refresh callbacks must end the view's refresh
        // state with refreshComplete.
        mIncomeBiz.refreshIncome(this);
    }

    @Override
    public void onIncomeSuccess(Map<String, String> incomeMap) {
        mIncomeView.hideLoading(false);
        mIncomeView.setData(incomeMap);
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
    public void onRefreshIncomeSuccess(Map<String, String> incomeMap) {
        // refreshComplete runs before setData, and it also runs on both failure paths, so the
        // refresh state always ends.
        mIncomeView.refreshComplete();
        mIncomeView.setData(incomeMap);
    }

    @Override
    public void onRefreshIncomeFail(String code, String errorInfo) {
        mIncomeView.refreshComplete();
        // Refresh failures use the same error display as the first load, not a toast.
        mIncomeView.showError(code, errorInfo, false);
    }

    @Override
    public void onRefreshIncomeException(String exception) {
        mIncomeView.refreshComplete();
        mIncomeView.showException(exception, false);
    }
}
