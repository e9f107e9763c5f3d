/*
 * Drives device binding by serial number and the follow-up authentication check. bindDev reports
 * through this presenter's own listener methods, while getAuthenticationResult supplies an
 * anonymous listener. The two requests therefore have separate result paths but share one view and
 * one loading indicator. Every result path calls hideLoading(false), matching the
 * showLoading(false) that started the request.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.BindDevBizImpl;
import com.ms.smart.biz.inter.IBindDevBiz;
import com.ms.smart.presenter.inter.IBindDevPresenter;
import com.ms.smart.viewInterface.IBindDevView;

public class BindDevPresenterImpl implements IBindDevPresenter,IBindDevBiz.OnDevBindListenner{

    private IBindDevView bindDevView ;

    private IBindDevBiz detectDevBiz;

    public BindDevPresenterImpl(IBindDevView bindDevView) {
        this.bindDevView = bindDevView;
        detectDevBiz = new BindDevBizImpl();
    }


    @Override
    public void bindDev(String sn) {
        bindDevView.showLoading(false);
        detectDevBiz.bindDev(sn,this);
    }

    @Override
    public void getAuthenticationResult(String sn, String result) {
        bindDevView.showLoading(false);
        // The sn and result go to the biz layer, and the sn handed back on success is the one that
        // reaches the view.
        detectDevBiz.getAuthenticationResult(sn, result,new IBindDevBiz.OnAuthenticationResultListenner(){

            @Override
            public void onAuthenticationResultSuccess(String sn) {
                // Here the view is told of success before the indicator is lowered, the reverse of
                // the order in the other paths.
                bindDevView.getAuthenticationResultSuccess(sn);
                bindDevView.hideLoading(false);

            }

            @Override
            public void onAuthenticationResultFail(String error) {
                bindDevView.hideLoading(false);
                bindDevView.showError("",error,true);
            }

            @Override
            public void onAuthenticationResultException(String errorMsg) {
                bindDevView.hideLoading(false);
                // Exceptions in this path go to showError rather than showException, so the view
                // shows them the same way as ordinary failures.
                bindDevView.showError("",errorMsg,true);
            }
        });
    }

    @Override
    public void onBindSuccess(String sn) {
        bindDevView.hideLoading(false);
        bindDevView.bindSuccess(sn);
    }

    @Override
    public void onBindFail(String mas) {
        bindDevView.hideLoading(false);
        bindDevView.showError("",mas,true);
    }

    @Override
    public void onBindException(String errorMsg) {
        bindDevView.hideLoading(false);
        bindDevView.showException(errorMsg,true);
    }
}
