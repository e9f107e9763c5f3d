/*
 * Fetches level details as a list of string maps, and reports failure or exception with a message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IUpgradeBiz {
    void getLevalDetail(OnLevalDetailListenner listenner);

    interface OnLevalDetailListenner{
    void onLevalDetailSuccess(List<Map<String,String>> result);
    void onLevalDeailFail(String msg);
    void onLevalDeailException(String msg);
    }
}
