/*
 * Connects WelcomeFragment's token login to WelcomeModel. loginUser forwards the arguments with a
 * callback that reports success through loginUserSuccess, and failure through showException
 * followed by loginUserFail.
 */
package com.ms.smart.fragment.login;

import com.ms.smart.model.BaseModel;

import java.util.Map;

public class WelcomePresenter implements WelcomeContract.MyPresenter {
    private WelcomeContract.MyView mMyView;
    private WelcomeContract.MyModel mMyModel;

    public WelcomePresenter(WelcomeContract.MyView MyView) {
        mMyView = MyView;
        mMyModel = new WelcomeModel(mMyView);
    }


    @Override
    public void loginUser(String PHONENUMBER, String PASSWORD, String TYPE, String POINTX, String POINTY, String AUTHCODE,String AUTHORIZATION) {
        mMyModel.loginUser(PHONENUMBER,  PASSWORD,  TYPE, POINTX, POINTY, AUTHCODE,AUTHORIZATION,
                new BaseModel.DataSuccess<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> mapData, String sumCount) {
                        mMyView.loginUserSuccess(mapData);
                    }

                    @Override
                    public void onFail(String msg) {
                        // The message reaches the view through showException before loginUserFail
                        // moves on.
                        mMyView.showException(msg, false);
                        mMyView.loginUserFail();
                    }
                });
    }
}
