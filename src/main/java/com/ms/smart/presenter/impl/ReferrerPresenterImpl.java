/*
 * Presenter for a referrer submission. referrerSubmit shows loading and hands this object to
 * ReferrerBizImpl as the listener, and each of the three callbacks hides loading before sending
 * the result map or the message to the view. The exception callback goes through showError, the
 * same as a failure, rather than showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ReferrerBizImpl;
import com.ms.smart.biz.inter.IReferrerBiz;
import com.ms.smart.presenter.inter.IReferrerPresenter;
import com.ms.smart.viewInterface.IReferrerView;

import java.util.Map;

public class ReferrerPresenterImpl implements IReferrerPresenter, IReferrerBiz.OnReferrerListener {

    private IReferrerView mReferrerView;
    private IReferrerBiz mReferrerBiz;

    /**
     * Builds its own ReferrerBizImpl, so the business object is not injected.
     */
    public ReferrerPresenterImpl(IReferrerView mReferrerView) {
        this.mReferrerView = mReferrerView;
        this.mReferrerBiz = new ReferrerBizImpl();
    }

    @Override
    public void referrerSubmit() {
        mReferrerView.showLoading(true);
        mReferrerBiz.referrerSubmit(this);
    }

    @Override
    public void submitReferrerSuccess(Map<String, String> map) {
        mReferrerView.hideLoading(true);
        mReferrerView.referrerSuccess(map);
    }

    @Override
    public void submitReferrerFail(String msg) {
        mReferrerView.hideLoading(true);
        mReferrerView.showError("", msg, true);
    }

    @Override
    public void submitReferrerException(String msg) {
        mReferrerView.hideLoading(true);
        mReferrerView.showError("", msg, true);
    }
}
