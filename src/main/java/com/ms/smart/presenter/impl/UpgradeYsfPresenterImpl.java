/*
 * Implements the same IUpgradePresenter contract as UpgradePresenterImpl, so either one can drive
 * an IUpgradeView, but it fetches its list through an UpgradeYsfBizImpl. getLevalDetail shows
 * loading and registers this presenter as the listener. Each callback hides loading and then
 * refreshes the view with the list, shows the failure message with an empty code, or shows the
 * exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpgradeYsfBizImpl;
import com.ms.smart.biz.inter.IUpgradeYsfBiz;
import com.ms.smart.presenter.inter.IUpgradePresenter;
import com.ms.smart.viewInterface.IUpgradeView;

import java.util.List;
import java.util.Map;

/**
 * desc:云闪付
 */
public class UpgradeYsfPresenterImpl implements IUpgradePresenter,IUpgradeYsfBiz.OnLevalDetailListenner {



    private IUpgradeView upgradeView;
    private IUpgradeYsfBiz upgradeBiz;
    public UpgradeYsfPresenterImpl(IUpgradeView upgradeView) {
        this.upgradeView = upgradeView;
        upgradeBiz = new UpgradeYsfBizImpl();
    }
    @Override
    public void getLevalDetail() {//支付通道
        upgradeView.showLoading(false);
        upgradeBiz.getLevalDetail(this);
    }
    @Override
    public void onLevalDetailSuccess(List<Map<String, String>> list) {
        upgradeView.hideLoading(false);
        upgradeView.refreshViewByData(list);
    }
    @Override
    public void onLevalDeailFail(String message) {
        upgradeView.hideLoading(false);
        upgradeView.showError("", message, false);
    }

    @Override
    public void onLevalDeailException(String message) {
        upgradeView.hideLoading(false);
        upgradeView.showException(message, false);
    }
}
