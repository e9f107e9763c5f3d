/*
 * Submits a level upgrade application and routes the outcome back to an IUpCommitView. upgrade
 * shows a loading indicator and forwards all six arguments unchanged to an UpCommitBizImpl, with
 * this presenter as the listener. Each callback hides the indicator first. Success then shows a
 * confirmation, onWxPay passes a result string and getZfbSuccess passes a map to the view, and
 * failure shows an error.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpCommitBizImpl;
import com.ms.smart.biz.inter.IUpCommitBiz;
import com.ms.smart.presenter.inter.IUpCommitPresenter;
import com.ms.smart.viewInterface.IUpCommitView;

import java.util.Map;

/**
 * desc: 提交认证
 */
public class UpCommitPresenterImpl implements IUpCommitPresenter,
        IUpCommitBiz.OnUpgradeListenner {



    private IUpCommitView upCommitView;
    private IUpCommitBiz upCommitBiz;

    public UpCommitPresenterImpl(IUpCommitView upCommitView) {
        this.upCommitView = upCommitView;
        upCommitBiz = new UpCommitBizImpl();
    }

    @Override
    public void upgrade(String fun, String leval, String perferRate, String perferScobus, String payChannel, String payType) {
        //leval 用户提交的等级
        //业务申请
        upCommitView.showLoading(true);
        upCommitBiz.upgrade(fun,leval,perferRate,perferScobus,payChannel,payType,this);
    }

    @Override
    public void onUpgradeSuccess() {
        //申请成功
        upCommitView.hideLoading(true);
        upCommitView.showSuccess();
    }


    @Override
    public void onWxPay(String result) {
        upCommitView.hideLoading(true);
        upCommitView.showWxPay(result);
    }

    @Override
    public void getZfbSuccess(Map<String, String> result) {
        upCommitView.hideLoading(true);
        upCommitView.getZfbSuccess(result);
    }

    @Override
    public void onAliPay(final String result) {
        upCommitView.hideLoading(true);



    }

    @Override
    public void onUpgradeFail(String body) {
        upCommitView.hideLoading(true);
        // The failure body arrives without a code, so an empty code is passed along with it.
        upCommitView.showError("", body,true);
    }


}
