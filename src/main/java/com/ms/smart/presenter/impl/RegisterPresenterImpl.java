/*
 * Presenter for sign-up, where each user action runs two business calls in a row. getMsg first
 * checks the phone with checkUser. onCheckUserSuccess then requests the message with the value it
 * receives, and the onMsg callbacks end the flow. register first runs checkMsg, and
 * onCheckMsgSuccess then calls register on the business layer; the onReg callbacks end that flow.
 * Loading is shown once at the start and hidden only in the final callbacks, so it stays up across
 * both calls.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.RegisterBizImpl;
import com.ms.smart.biz.inter.IRegisterBiz;
import com.ms.smart.presenter.inter.IRegisterPresenter;
import com.ms.smart.viewInterface.IRegistterView;

public class RegisterPresenterImpl implements IRegisterPresenter, IRegisterBiz.OnGetMsgListener, IRegisterBiz.OnRegisterListener {

    private IRegistterView registterView;
    private IRegisterBiz registerBiz;

    public RegisterPresenterImpl(IRegistterView registterView) {
        this.registterView = registterView;
        registerBiz = new RegisterBizImpl();
    }

    @Override
    public void getMsg(String phone, String flag) {
        registterView.showLoading(true);
        registerBiz.checkUser(phone, this);
    }

    @Override
    public void register(String phone, String msg, String password, String passCode, String deld) {
        registterView.showLoading(true);
        registerBiz.checkMsg(phone, msg, password, passCode, deld, this);
    }

    @Override
    public void onMsgSuccess() {
        registterView.hideLoading(true);
        registterView.showGetMsgSuccess();
    }

    @Override
    public void onMsgError(String msg) {
        registterView.hideLoading(true);
        registterView.showError("", msg, true);
    }

    @Override
    public void onMsgException(String exception) {
        registterView.hideLoading(true);
        registterView.showException(exception, true);
    }

    /**
     * No hideLoading here, because the loading state from getMsg must last until an onMsg callback
     * arrives. The msg value passed in, not the original phone, is what the business getMsg
     * receives.
     */
    @Override
    public void onCheckUserSuccess(String msg) {
        registerBiz.getMsg(msg, this);
    }

    @Override
    public void onRegSuccess() {
        registterView.hideLoading(true);
        registterView.showRegistSuccess();
    }

    @Override
    public void onRegError(String msg) {
        registterView.hideLoading(true);
        registterView.showError("", msg, true);
    }

    @Override
    public void onRegException(String msg) {
        registterView.hideLoading(true);
        registterView.showException(msg, true);
    }

    /**
     * The five values from the check step go to register in the same order, and this object
     * listens for the onReg callbacks.
     */
    @Override
    public void onCheckMsgSuccess(String code, String phone, String msg, String pwd, String cpwd) {

        registerBiz.register(code, phone, msg, pwd, cpwd, this);

    }


}
