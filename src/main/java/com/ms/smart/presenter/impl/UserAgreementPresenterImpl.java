/*
 * Fetches the user agreement URL through a UserAgreementBizImpl, with a new anonymous listener for
 * each call. No loading indicator is shown, so the callbacks have nothing to hide. Success hands
 * the url to the view, while failure and exception bypass the view and show a short toast.
 */
package com.ms.smart.presenter.impl;

import android.text.TextUtils;

import com.ms.smart.biz.impl.UserAgreementBizImpl;
import com.ms.smart.biz.inter.IUserAgreementBiz;
import com.ms.smart.presenter.inter.IUserAgreementPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.IUserAgreementView;

/**
 * 描述: 获取用户协议URL
 */
public class UserAgreementPresenterImpl implements IUserAgreementPresenter{


    private IUserAgreementView userAgreementView;
    private IUserAgreementBiz userAgreementBiz;

    public UserAgreementPresenterImpl(IUserAgreementView userAgreementView) {
        this.userAgreementView = userAgreementView;
        userAgreementBiz=new UserAgreementBizImpl();
    }



    @Override
    public void getUserAgreementUrl() {

        userAgreementBiz.getUserAgreementUrl(new IUserAgreementBiz.OnUserAgreementListener() {
            @Override
            public void onUserAgreementSuccess(String url) {
                userAgreementView.onUserAgreementSuccess(url);
            }

            @Override
            public void onUserAgreementFail(String result) {
                // TextUtils.isEmpty is true for both null and an empty string, so a missing
                // message produces no toast and nothing else happens.
                if(!TextUtils.isEmpty(result))
                    ToastUtils.showShortToast(result);
            }

            @Override
            public void onUserAgreementException(String message) {
                if(!TextUtils.isEmpty(message))
                    ToastUtils.showShortToast(message);
            }
        });
    }
}
