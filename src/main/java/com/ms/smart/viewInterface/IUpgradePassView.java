/*
 * Refreshes a pass view from a list of string-map rows.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IUpgradePassView extends BaseViewInterface {
    void refreshViewPassData(List<Map<String, String>> datas);
}
