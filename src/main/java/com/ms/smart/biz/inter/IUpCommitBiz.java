/*
 * Submits an upgrade order from six strings. The single listener can report plain success, a
 * string through onWxPay or onAliPay, a map through getZfbSuccess, or a failure message.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IUpCommitBiz {
    void upgrade(String ShopProduct, String orderType, String paType, String ShopId, String TradePayTotal, String leal, OnUpgradeListenner listenner);

    interface OnUpgradeListenner {
        void onUpgradeSuccess();

        void onWxPay(String weichat);

        void onAliPay(String zfb);

        void getZfbSuccess(Map<String,String> ZFb);

        void onUpgradeFail(String msg);

    }

}
