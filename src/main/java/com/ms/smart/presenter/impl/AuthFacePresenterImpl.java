/*
 * Submits face authentication by forwarding identity fields and a file path to AuthFaceBizImpl,
 * with the presenter as the result listener. On success the result map goes to the view. Failure
 * and exception both go to authFaceFail with their message, so the view cannot tell them apart.
 * Every callback hides the blocking loading indicator before reporting.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AuthFaceBizImpl;
import com.ms.smart.biz.inter.IAuthFaceBiz;
import com.ms.smart.presenter.inter.IAuthFacePresenter;
import com.ms.smart.viewInterface.IAuthFaceView;

import java.util.Map;

public class AuthFacePresenterImpl implements IAuthFacePresenter, IAuthFaceBiz.OnSubmitListener {

    private IAuthFaceView authFaceView;
    private IAuthFaceBiz mAuthFaceBiz;

    public AuthFacePresenterImpl(IAuthFaceView iAuthFaceView) {
        authFaceView = iAuthFaceView;
        mAuthFaceBiz = new AuthFaceBizImpl();
    }

    @Override
    public void authFaseSubmit(String name, String idCardNo, String certValidityDate,
                               String signScope, String addr, String filePath) {
        authFaceView.showLoading(true);
        // Arguments are passed in the same order they were received; the outcome arrives at one of
        // the three callbacks below.
        mAuthFaceBiz.authSubmit(name, idCardNo, certValidityDate, signScope, addr, filePath, AuthFacePresenterImpl.this);
    }

    @Override
    public void submitSuccess(Map<String, String> resultMap) {
        authFaceView.hideLoading(true);
        authFaceView.authFaceSuccess(resultMap);
    }

    @Override
    public void submitFail(String err) {
        authFaceView.hideLoading(true);
        authFaceView.authFaceFail(err);
    }

    @Override
    public void submitException(String err) {
        authFaceView.hideLoading(true);
        authFaceView.authFaceFail(err);
    }
}
