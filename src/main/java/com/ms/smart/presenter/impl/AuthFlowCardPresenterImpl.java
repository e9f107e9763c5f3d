/*
 * Chains an SMS verification-code check with an auth submission for a card flow. getMsgCode
 * requests a code for the bound phone held in AuthContext. authTextSubmit first checks the entered
 * code, and only a passing check triggers the auth submission. The loading shown by authTextSubmit
 * stays visible across both requests until the auth result or a check failure hides it. Failures
 * go to showError with an empty code, and exceptions go to showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AuthFlowCardBizImpl;
import com.ms.smart.biz.impl.CheckCodeBizImpl;
import com.ms.smart.biz.impl.GetCodeBizImpl;
import com.ms.smart.biz.inter.IAuthFlowCardBiz;
import com.ms.smart.biz.inter.ICheckCodeBiz;
import com.ms.smart.biz.inter.IGetCodeBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.presenter.inter.IAuthFlowCardPresenter;
import com.ms.smart.viewInterface.IAuthFlowCardView;

import java.util.Map;

public class AuthFlowCardPresenterImpl implements IAuthFlowCardPresenter, IGetCodeBiz.OnGetCodeListenner,
        ICheckCodeBiz.OnCheckCodeListener, IAuthFlowCardBiz.OnAuthTextListener {

    private IAuthFlowCardView auth1View;
    private IGetCodeBiz getCodeBiz;
    private ICheckCodeBiz checkCodeBiz;
    private IAuthFlowCardBiz auth1Biz;

    public AuthFlowCardPresenterImpl(IAuthFlowCardView auth1View) {
        this.auth1View = auth1View;
        getCodeBiz = new GetCodeBizImpl();
        checkCodeBiz = new CheckCodeBizImpl();
        auth1Biz = new AuthFlowCardBizImpl();
    }

    @Override
    public void getMsgCode() {
        auth1View.showLoading(true);
        // The bound phone from AuthContext is passed as both of the first two arguments, along
        // with the fixed string "100003". The result arrives at the onGetCode callbacks.
        getCodeBiz.getVerCode(AuthContext.getInstance().getBindPhone(),
                AuthContext.getInstance().getBindPhone(), "100003", this);
    }

    @Override
    public void authTextSubmit(String verCode) {
        auth1View.showLoading(true);
        // The code is checked against the bound phone; the result arrives at the onCheckCode
        // callbacks.
        checkCodeBiz.checkVerCode(AuthContext.getInstance().getBindPhone(), verCode,AuthFlowCardPresenterImpl.this);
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
        // No hideLoading here: the indicator from authTextSubmit stays up for the follow-on
        // request. Only the listener is passed, so no code or field value goes from this presenter
        // to that biz.
        auth1Biz.authTextSubmit(AuthFlowCardPresenterImpl.this);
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

    @Override
    public void onAuthTextSuccess(Map<String, String> authInfo) {
        auth1View.hideLoading(true);
        // The auth result map is handed to the view unchanged.
        auth1View.authTextSuccess(authInfo);
    }

    @Override
    public void onAuthTextFail(String errInfo) {
        auth1View.hideLoading(true);
        auth1View.showError("", errInfo, true);
    }

    @Override
    public void onAuthTextException(String errInfo) {
        auth1View.hideLoading(true);
        auth1View.showException(errInfo, true);
    }
}
