/*
 * Presenter for a scan-query request. querySubmit shows loading and hands this object to
 * QueryScanBizImpl as the listener, and each of the three callbacks hides loading before giving
 * the view the result map or the message. Exceptions go through showError with an empty code, just
 * like failures, not through showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.QueryScanBizImpl;
import com.ms.smart.biz.inter.IQueryScanBiz;
import com.ms.smart.presenter.inter.IQueryScanPresenter;
import com.ms.smart.viewInterface.IQueryScanView;

import java.util.Map;

public class QueryScanPresenterImpl implements IQueryScanPresenter, IQueryScanBiz.OnQueryScanListener {

    private IQueryScanView mQueryScanView;
    private IQueryScanBiz mQueryScanBiz;

    /**
     * The business object is built here rather than passed in, so each presenter owns its own
     * QueryScanBizImpl.
     */
    public QueryScanPresenterImpl(IQueryScanView mQueryScanView) {
        this.mQueryScanView = mQueryScanView;
        this.mQueryScanBiz = new QueryScanBizImpl();
    }

    @Override
    public void querySubmit() {
        mQueryScanView.showLoading(true);
        mQueryScanBiz.queryScanSubmit(this);
    }

    @Override
    public void submitQueryScanSuccess(Map<String, String> map) {
        mQueryScanView.hideLoading(true);
        mQueryScanView.querySuccess(map);
    }

    @Override
    public void submitQueryScanFail(String msg) {
        mQueryScanView.hideLoading(true);
        mQueryScanView.showError("", msg, true);
    }

    @Override
    public void submitQueryScanException(String msg) {
        mQueryScanView.hideLoading(true);
        mQueryScanView.showError("", msg, true);
    }
}
