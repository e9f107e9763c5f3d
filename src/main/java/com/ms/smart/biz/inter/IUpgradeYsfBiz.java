/*
 * Fetches level details with no argument besides the listener; its listener matches IUpgradeBiz's
 * callbacks but is a separate type, so the two cannot be swapped.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IUpgradeYsfBiz {
    void getLevalDetail(OnLevalDetailListenner listenner);

    interface OnLevalDetailListenner{
    void onLevalDetailSuccess(List<Map<String,String>> result);
    void onLevalDeailFail(String msg);
    void onLevalDeailException(String msg);
    }
}
