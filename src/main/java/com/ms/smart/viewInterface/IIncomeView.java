/*
 * Delivers data as a string map and separately signals that a refresh has finished.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IIncomeView extends BaseViewInterface {
    void setData(Map<String, String> data);
    void refreshComplete();
}
