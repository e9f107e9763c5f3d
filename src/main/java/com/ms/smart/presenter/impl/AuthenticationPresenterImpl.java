/*
 * Serves the same flow contract as AuthFlowPresenterImpl, but fetches through
 * AuthenticationBizImpl. Loading is shown and hidden with flag false, while errors are shown with
 * flag true. Both failure and exception go through showError; showException is never called.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AuthenticationBizImpl;
import com.ms.smart.biz.inter.IGetFlowBiz;
import com.ms.smart.presenter.inter.IAuthFlowPresenter;
import com.ms.smart.viewInterface.IAuthFlowView;

import java.util.Map;

public class AuthenticationPresenterImpl implements IAuthFlowPresenter, IGetFlowBiz.OnGetFlowListener {

    private IAuthFlowView flowView;
    private IGetFlowBiz flowBiz;

    public AuthenticationPresenterImpl(IAuthFlowView flowView) {
        this.flowView = flowView;
        this.flowBiz = new AuthenticationBizImpl();
    }

    @Override
    public void getAuthFlow() {
        flowView.showLoading(false);
        flowBiz.getFlow(this);
    }

    @Override
    public void onGetFlowSuccess(Map<String, String> resultMap) {
        flowView.hideLoading(false);
        flowView.setAuthData(resultMap);
    }

    @Override
    public void onGetFlowFail(String errCode, String errInfo) {
        flowView.hideLoading(false);
        // Error display uses true even though this flow's loading used false.
        flowView.showError(errCode, errInfo, true);
    }

    @Override
    public void onGetFlowException(String errInfo) {
        flowView.hideLoading(false);
        // Exceptions are shown as ordinary errors with an empty code.
        flowView.showError("", errInfo, true);
    }
}
