/*
 * Presenter that joins an IReferrerView to UpdateChoiceBizImpl. updateChoice shows a loading
 * indicator and starts the request with the presenter as listener. Each of the three result
 * callbacks first hides the indicator, then shows the result, the error or the exception.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.biz.inter.IUpdateChoiceBiz;
import com.ms.smart.presenter.inter.IUpdaChoicePresenter;
import com.ms.smart.viewInterface.IReferrerView;

import java.util.Map;

public class UpdateChoicePresenterImpl
        implements IUpdaChoicePresenter, IUpdateChoiceBiz.OnUpdateChoiceListener {
    private IReferrerView mReferrerView;
    private IUpdateChoiceBiz mReferrerBiz;

    public UpdateChoicePresenterImpl(IReferrerView referrerView) {
        mReferrerView = referrerView;
        mReferrerBiz = new UpdateChoiceBizImpl();
    }

    @Override
    public void updateChoice(String tmercid, String agtorg) {
        mReferrerView.showLoading(true);
        // Passing this routes the callbacks below to the presenter, and each of them calls
        // hideLoading, so the indicator shown above is cleared on every outcome.
        mReferrerBiz.UpdateChoice(tmercid, agtorg, this);
    }

    @Override
    public void UpdateChoiceSuccess(Map<String, String> map) {
        mReferrerView.hideLoading(true);
        mReferrerView.referrerSuccess(map);
    }

    @Override
    public void UpdateChoiceFail(String msg) {
        mReferrerView.hideLoading(true);
        // The error title is passed as an empty string; only the server message is shown.
        mReferrerView.showError("", msg, true);
    }

    @Override
    public void UpdateChoiceException(String excpInfo) {
        mReferrerView.hideLoading(true);
        mReferrerView.showException(excpInfo, true);
    }
}
