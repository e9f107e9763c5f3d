/*
 * Fetches per-level channel details for the upgrade screen. getLevalPassDetail shows loading and
 * passes fun to an UpgradePassBizImp with this presenter as the listener. Each callback first
 * hides loading. Success then hands the list of maps to refreshViewPassData, failure goes to
 * showError with an empty code, and exceptions go to showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpgradePassBizImp;
import com.ms.smart.biz.inter.IUpgradePassBiz;
import com.ms.smart.presenter.inter.IUpgradePassPresenter;
import com.ms.smart.viewInterface.IUpgradePassView;

import java.util.List;
import java.util.Map;

/**
 * desc:升级通道
 */
public class UpgradePassPresenterImpl implements IUpgradePassPresenter,IUpgradePassBiz.OnLevalDetailListenner {


    private IUpgradePassView upgradeView;
    private IUpgradePassBiz upgradeBiz;
    public UpgradePassPresenterImpl(IUpgradePassView upgradeView) {
        this.upgradeView = upgradeView;
        upgradeBiz = new UpgradePassBizImp();
    }
    @Override
    public void getLevalPassDetail(String fun) {//升级通道
        // Every callback passes the same false to hideLoading that this call passes to
        // showLoading.
        upgradeView.showLoading(false);
        upgradeBiz.getLevalDetail(fun,this);
    }
    @Override
    public void onLevalDetailSuccess(List<Map<String, String>> list) { //成功
        upgradeView.hideLoading(false);
        upgradeView.refreshViewPassData(list);
    }
    @Override
    public void onLevalDeailFail(String message) {//失败
        upgradeView.hideLoading(false);
        upgradeView.showError("", message, false);
    }

    @Override
    public void onLevalDeailException(String message) {//失败
        upgradeView.hideLoading(false);
        upgradeView.showException(message,false);
    }
}
