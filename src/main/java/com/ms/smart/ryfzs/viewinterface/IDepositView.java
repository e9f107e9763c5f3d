/*
 * View for balance and deposit: balance data as a map, a deposit result map, and an end-of-refresh
 * signal.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IDepositView  extends BaseViewInterface {
    void setData(Map<String, String> data);

    void depositSucesss(Map<String, String> map);

    void refreshComplete();
}
