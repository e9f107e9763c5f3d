/*
 * Drives a phone verification-code screen. getMsg asks the get-code business object to send a
 * code, and checkCode asks the check-code business object to verify one; each first shows the
 * view's loading state with the flag true. The presenter registers itself as the listener for both
 * requests. Every result callback therefore hides that loading state with the same flag before it
 * reports success, failure or exception. A successful check moves the view on through toNext.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CheckCodeBizImpl;
import com.ms.smart.biz.impl.GetCodeBizImpl;
import com.ms.smart.biz.inter.ICheckCodeBiz;
import com.ms.smart.biz.inter.IGetCodeBiz;
import com.ms.smart.presenter.inter.ICodeVerifyPresenter;
import com.ms.smart.viewInterface.ICodeVerifyView;

public class CodeVerifyPresenterImpl implements ICodeVerifyPresenter,IGetCodeBiz.OnGetCodeListenner,ICheckCodeBiz.OnCheckCodeListener{
    private ICodeVerifyView codeVerifyView;
    private    IGetCodeBiz getCodeBiz;
    private ICheckCodeBiz checkCodeBiz;


    /**
     * Both business objects are built here, so one presenter serves the send and verify requests
     * for the single view it was given.
     */
    public CodeVerifyPresenterImpl(ICodeVerifyView codeVerifyView) {
        this.codeVerifyView = codeVerifyView;
        getCodeBiz=new GetCodeBizImpl();
        checkCodeBiz=new CheckCodeBizImpl();
    }

    @Override
    public void getMsg(String phone, String type) {
        codeVerifyView.showLoading(true);
        getCodeBiz.getVerCode(phone,phone, type, this);
    }

    @Override
    public void checkCode(String phone, String code) {
        codeVerifyView.showLoading(true);
        checkCodeBiz.checkVerCode(phone, code, this);
    }

    @Override
    public void onGetCodeSuccess() {
        codeVerifyView.hideLoading(true);
        codeVerifyView.showSendMsgSuccess();
    }

    @Override
    public void onGetCodeFail(String msg) {
        codeVerifyView.hideLoading(true);
        // This failure callback has no code of its own, so an empty string fills the code slot of
        // showError.
        codeVerifyView.showError("",msg,true);
    }

    @Override
    public void onGetCodeException(String msg) {
        codeVerifyView.hideLoading(true);
        codeVerifyView.showException(msg,true);
    }

    @Override
    public void onCheckCodeSuccess() {
        codeVerifyView.hideLoading(true);
        codeVerifyView.toNext();
    }

    @Override
    public void onCheckCodeFail(String msg) {
        codeVerifyView.hideLoading(true);
        codeVerifyView.showError("",msg,true);
    }

    @Override
    public void onCheckCodeException(String msg) {
        codeVerifyView.hideLoading(true);
        codeVerifyView.showException(msg,true);
    }
}
