/*
 * Holds one callback that delivers white list data as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IWhiteListView extends BaseViewInterface {
    void getWhiteData(Map<String, String> data);
}
