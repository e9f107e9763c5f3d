/*
 * Fetches level details given one extra string argument; its nested listener has the same three
 * callbacks as IUpgradeBiz's but is a distinct type.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IUpgradePassBiz {
    void getLevalDetail(String ÏsUpgrade, OnLevalDetailListenner listenner);

    interface OnLevalDetailListenner{
    void onLevalDetailSuccess(List<Map<String,String>> result);
    void onLevalDeailFail(String msg);
    void onLevalDeailException(String msg);
    }
}
