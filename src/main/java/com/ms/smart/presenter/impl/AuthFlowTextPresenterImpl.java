/*
 * Runs three flows against one view. getAuthInfo loads existing auth info with the false loading
 * flag. getMsgCode requests an SMS code for the bound phone in AuthContext. authTextSubmit checks
 * the entered code and, if the check passes, submits the auth text through Auth1BizImpl. Each
 * flow's callbacks hide loading with the same flag its request used. The initial load uses false,
 * and the user actions use true.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.Auth1BizImpl;
import com.ms.smart.biz.impl.CheckCodeBizImpl;
import com.ms.smart.biz.impl.GetAuthBizImpl;
import com.ms.smart.biz.impl.GetCodeBizImpl;
import com.ms.smart.biz.inter.IAuth1Biz;
import com.ms.smart.biz.inter.ICheckCodeBiz;
import com.ms.smart.biz.inter.IGetAuthBiz;
import com.ms.smart.biz.inter.IGetCodeBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.presenter.inter.IAuthFlowTextPresenter;
import com.ms.smart.viewInterface.IAuthFlowTextView;

import java.util.Map;

public class AuthFlowTextPresenterImpl implements IAuthFlowTextPresenter, IGetCodeBiz.OnGetCodeListenner,
        ICheckCodeBiz.OnCheckCodeListener, IGetAuthBiz.OnGetAuthListener, IAuth1Biz.OnAuthTextListener {

    private IAuthFlowTextView auth1View;
    private IGetAuthBiz getAuthBiz;
    private IAuth1Biz auth1Biz;
    private IGetCodeBiz getCodeBiz;
    private ICheckCodeBiz checkCodeBiz;

    public AuthFlowTextPresenterImpl(IAuthFlowTextView auth1View) {
        this.auth1View = auth1View;
        getAuthBiz = new GetAuthBizImpl();
        auth1Biz = new Auth1BizImpl();
        getCodeBiz = new GetCodeBizImpl();
        checkCodeBiz = new CheckCodeBizImpl();
    }

    @Override
    public void getAuthInfo() {
        auth1View.showLoading(false);
        // Results come back to the onGetAuth callbacks, which hide and show errors with the false
        // flag.
        getAuthBiz.getAuthInfo(AuthFlowTextPresenterImpl.this);
    }

    @Override
    public void authTextSubmit(String verCode) {
        auth1View.showLoading(true);
        checkCodeBiz.checkVerCode(AuthContext.getInstance().getBindPhone(), verCode,AuthFlowTextPresenterImpl.this);
    }

    @Override
    public void getMsgCode() {
        auth1View.showLoading(true);
        getCodeBiz.getVerCode(AuthContext.getInstance().getBindPhone(),
                AuthContext.getInstance().getBindPhone(), "100003", this);
    }

    @Override
    public void onGetAuthSuccess() {
        auth1View.hideLoading(false);
        // The success callback carries no data, so nothing about the loaded info is passed to the
        // view here.
        auth1View.showAuthInfo();
    }

    @Override
    public void onGetAuthFail(String errInfo) {
        auth1View.hideLoading(false);
        auth1View.showError("", errInfo, false);
    }

    @Override
    public void onGetAuthException(String errInfo) {
        auth1View.hideLoading(false);
        auth1View.showException(errInfo, false);
    }

    @Override
    public void onAuthTextSuccess(Map<String, String> authInfo) {
        auth1View.hideLoading(true);
        // The authInfo map is not passed on; the view is only told that submission succeeded.
        auth1View.authTextSuccess();
    }

    @Override
    public void onAuthTextFail(String code, String errInfo) {
        auth1View.hideLoading(true);
        // The biz's error code is forwarded here, while the code-request and check failures pass
        // an empty code.
        auth1View.showError(code, errInfo, true);
    }

    @Override
    public void onAuthTextException(String errInfo) {
        auth1View.hideLoading(true);
        auth1View.showException(errInfo, true);
    }

    @Override
    public void onGetCodeSuccess() {
        auth1View.hideLoading(true);
        auth1View.getCodeSuccess();
    }

    @Override
    public void onGetCodeFail(String errInfo) {
        auth1View.hideLoading(true);
        auth1View.showError("", errInfo, true);
    }

    @Override
    public void onGetCodeException(String errInfo) {
        auth1View.hideLoading(true);
        auth1View.showException(errInfo, true);
    }

    @Override
    public void onCheckCodeSuccess() {
        // Starts the auth submission only after the code passes. The loading from authTextSubmit
        // stays visible until an onAuthText callback hides it.
        auth1Biz.authTextSubmit(AuthFlowTextPresenterImpl.this);
    }

    @Override
    public void onCheckCodeFail(String errInfo) {
        auth1View.hideLoading(true);
        auth1View.showError("", errInfo, true);
    }

    @Override
    public void onCheckCodeException(String errInfo) {
        auth1View.hideLoading(true);
        auth1View.showException(errInfo, true);
    }
}
