/*
 * Receives notification rows as string maps and separately signals that a refresh has finished.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface INotifyListView extends BaseViewInterface {
    void setData(List<Map<String, String>> datas);
    void refreshComplete();
}
