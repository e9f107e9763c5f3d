/*
 * Loads auth flow data from AuthFlowBizImpl, with the presenter as the listener. getAuthFlow shows
 * a non-blocking loading indicator (flag false). Each callback hides it with the same flag, then
 * either passes the result map to setAuthData or shows the error. Errors are also shown with the
 * false flag.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AuthFlowBizImpl;
import com.ms.smart.biz.inter.IGetFlowBiz;
import com.ms.smart.presenter.inter.IAuthFlowPresenter;
import com.ms.smart.viewInterface.IAuthFlowView;

import java.util.Map;

public class AuthFlowPresenterImpl implements IAuthFlowPresenter, IGetFlowBiz.OnGetFlowListener {

    private IAuthFlowView flowView;
    private IGetFlowBiz flowBiz;

    public AuthFlowPresenterImpl(IAuthFlowView flowView) {
        this.flowView = flowView;
        this.flowBiz = new AuthFlowBizImpl();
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
        // Forwards the error code supplied by the biz rather than an empty string.
        flowView.showError(errCode, errInfo, false);
    }

    @Override
    public void onGetFlowException(String errInfo) {
        flowView.hideLoading(false);
        flowView.showException(errInfo, false);
    }
}
