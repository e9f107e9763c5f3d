/*
 * Receives the rate rows as a list, where each row is a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IRateView extends BaseViewInterface {
    void setData(List<Map<String, String>> datas);
}
