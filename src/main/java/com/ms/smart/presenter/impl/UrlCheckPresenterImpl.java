/*
 * Runs a URL check through an UrlCheckBizImpl for an IUrlCheckView. It uses showProgress and
 * hideProgress rather than the loading calls the other presenters use. checkUrl shows progress and
 * registers this presenter as the listener. Each callback hides progress, and success passes both
 * the url and the result string back.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UrlCheckBizImpl;
import com.ms.smart.biz.inter.IUrlCheckBiz;
import com.ms.smart.presenter.inter.IUrlCheckPresenter;
import com.ms.smart.viewInterface.IUrlCheckView;

/**
 * 描述:url 检测
 */
public class UrlCheckPresenterImpl implements IUrlCheckPresenter,IUrlCheckBiz.UrlCheckListener{

    private IUrlCheckView urlCheckView;
    private IUrlCheckBiz urlCheckBiz;

    public UrlCheckPresenterImpl(IUrlCheckView urlCheckView) {
        this.urlCheckView = urlCheckView;
        urlCheckBiz=new UrlCheckBizImpl();
    }

    @Override
    public void checkUrl(String url) {
        urlCheckView.showProgress();
        urlCheckBiz.checkUrl(url,this);
    }

    @Override
    public void onChckSuccess(String url,String result) {
        urlCheckView.hideProgress();
        urlCheckView.checkSuccess(url,result);
    }

    @Override
    public void onChckFail(String message) {
        urlCheckView.hideProgress();
        // Failures and exceptions go to separate view methods.
        urlCheckView.checkFail(message);
    }

    @Override
    public void onCheckException(String message) {
        urlCheckView.hideProgress();
        urlCheckView.checkException(message);
    }

}
