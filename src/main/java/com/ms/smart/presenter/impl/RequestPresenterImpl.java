/*
 * Presenter for an income view with two ways to load the same map. getIncome shows loading and its
 * callbacks hide it. refreshIncome shows nothing, and its callbacks call refreshComplete instead
 * of hideLoading. Both paths hand data to setData, codes and messages to showError, and exception
 * text to showException, all with the flag false.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.RequestBizImpl;
import com.ms.smart.biz.inter.IIncomeBiz;
import com.ms.smart.presenter.inter.IIncomePresenter;
import com.ms.smart.viewInterface.IIncomeView;

import java.util.Map;

public class RequestPresenterImpl implements IIncomePresenter, IIncomeBiz.OnIncomeListenner, IIncomeBiz.OnRefreshIncomeListener {

    private IIncomeView mIncomeView;
    /**
     * Typed as IIncomeBiz but built as RequestBizImpl.
     */
    private IIncomeBiz mRequestBiz;

    public RequestPresenterImpl(IIncomeView mIncomeView) {
        this.mIncomeView = mIncomeView;
        this.mRequestBiz = new RequestBizImpl();
    }

    @Override
    public void getIncome() {
        mIncomeView.showLoading(false);
        mRequestBiz.getIncome(this);
    }

    /**
     * Leaves loading untouched. Completion is signalled through refreshComplete in each of the
     * three refresh callbacks.
     */
    @Override
    public void refreshIncome() {
        mRequestBiz.refreshIncome(this);
    }

    @Override
    public void onIncomeSuccess(Map<String, String> map) {
        mIncomeView.hideLoading(false);
        mIncomeView.setData(map);
    }

    @Override
    public void onIncomeFail(String code, String msg) {
        mIncomeView.hideLoading(false);
        mIncomeView.showError(code, msg, false);
    }

    @Override
    public void onIncomeException(String exception) {
        mIncomeView.hideLoading(false);
        mIncomeView.showException(exception, false);
    }

    @Override
    public void onRefreshIncomeSuccess(Map<String, String> map) {
        mIncomeView.refreshComplete();
        mIncomeView.setData(map);

    }

    @Override
    public void onRefreshIncomeFail(String code, String msg) {
        mIncomeView.refreshComplete();
        mIncomeView.showError(code, msg, false);
    }

    @Override
    public void onRefreshIncomeException(String exception) {
        mIncomeView.refreshComplete();
        mIncomeView.showException(exception, false);
    }
}
