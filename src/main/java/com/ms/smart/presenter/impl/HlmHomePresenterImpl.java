/*
 * Fetches home-screen info for a view through a business object. The result map goes to
 * getHomeInfoSucceed, or the failure message is shown with an empty code. This presenter shows no
 * loading indicator and handles only success and failure callbacks.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.HlmHomeBizImpl;
import com.ms.smart.biz.inter.IHlmHomeBiz;
import com.ms.smart.presenter.inter.IHlmHomePresenter;
import com.ms.smart.viewInterface.IHlmHomeView;

import java.util.Map;

public class HlmHomePresenterImpl implements IHlmHomePresenter,IHlmHomeBiz.OnHlmHomeListenner {

    private IHlmHomeView iHlmHomeView;
    /**
     * Set once in the constructor and held as the concrete HlmHomeBizImpl.
     */
    private final HlmHomeBizImpl mHlmHomeBiz;

    public HlmHomePresenterImpl(IHlmHomeView iHlmHomeView) {
        this.iHlmHomeView = iHlmHomeView;
        this.mHlmHomeBiz=new HlmHomeBizImpl();

    }

    @Override
    public void getHomeInfo() {
       mHlmHomeBiz.getHlmHomeInfo(this);
    }

    @Override
    public void onGetHlmHomeFail(String errorInfo) {
        // The true flag differs from most list presenters here, which pass false to showError.
        iHlmHomeView.showError("", errorInfo, true);
    }

    @Override
    public void onGetHlmHomeSucceed(Map<String, String> homeMap) {
        iHlmHomeView.getHomeInfoSucceed(homeMap);
    }
}
