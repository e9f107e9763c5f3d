/*
 * Loads the payment channel list for an IUpgradeView. getLevalDetail takes no arguments, shows
 * loading and asks an UpgradeBizImpl for the list, with this presenter as the listener. Each
 * callback hides loading. Success then passes the list to refreshViewByData, failure passes the
 * message to showError with an empty code, and exceptions go to showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpgradeBizImpl;
import com.ms.smart.biz.inter.IUpgradeBiz;
import com.ms.smart.presenter.inter.IUpgradePresenter;
import com.ms.smart.viewInterface.IUpgradeView;

import java.util.List;
import java.util.Map;

/**
 * desc: 提现支付
 */
public class UpgradePresenterImpl implements IUpgradePresenter,IUpgradeBiz.OnLevalDetailListenner {
    private IUpgradeView upgradeView;
    private IUpgradeBiz upgradeBiz;

    public UpgradePresenterImpl(IUpgradeView upgradeView) {
        this.upgradeView = upgradeView;
        upgradeBiz = new UpgradeBizImpl();
    }
    @Override
    public void getLevalDetail() {//支付通道
        upgradeView.showLoading(false);
        upgradeBiz.getLevalDetail(this);
    }
    @Override
    public void onLevalDetailSuccess(List<Map<String, String>> list) {
        upgradeView.hideLoading(false);
        // The list is passed straight to the view, with no filtering or copying here.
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
        upgradeView.showException(message,false);
    }
}
