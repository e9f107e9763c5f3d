/*
 * Logs the user in with phone, password and location, and reports success, failure or exception to
 * the login view. login shows progress, then posts the business call through UIUtils with a 400 ms
 * delay. The result arrives on the listener methods, and onDestroy clears the view so that results
 * arriving after the screen is gone are dropped.
 */
package com.ms.smart.presenter.impl;

import android.location.Location;

import com.ms.smart.biz.impl.LoginBizImpl;
import com.ms.smart.biz.inter.ILoginBiz;
import com.ms.smart.presenter.inter.ILoginPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.ILoginView;

import java.util.Map;

public class LoginPresenterImpl implements ILoginPresenter,ILoginBiz.OnLoginListener {
    private ILoginView loginView;
    private ILoginBiz loginBiz;

    public LoginPresenterImpl(ILoginView loginView) {
        this.loginView = loginView;
        loginBiz = new LoginBizImpl();
    }


    @Override
    public void login(final String phone, final String pwd, final Location location) {
        loginView.showProgress();
        // The Runnable does not check loginView, so the business call still runs if onDestroy
        // happens during the delay. The null checks in the callbacks cover that case.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                // LoginPresenterImpl.this is needed because a plain this would refer to the
                // anonymous Runnable, not to the listener.
                loginBiz.login(phone,pwd,LoginPresenterImpl.this,location);
            }
        },400);
//        发送登录请求
    }

    /**
     * 被销毁时释放视图
     */
    @Override
    public void onDestroy() {
        // The result callbacks below dereference loginView, so they return early once it is null.
        loginView = null;
    }

    /**
     * 登录成功
     * @param userInfo
     */
    @Override
    public void onLoginSuccess(Map<String,String> userInfo) {
        if (loginView == null) return;
        loginView.hideProgress();
        loginView.showLoginSuccess(userInfo);
    }

    @Override
    public void onLoginFail(String msg) {
        if (loginView == null) return;
        loginView.hideProgress();
        loginView.showLoginFail(msg);
    }

    @Override
    public void onLoginException(String msg) {
        if (loginView == null) return;
        loginView.hideProgress();
        loginView.showException(msg);
    }
}
