/*
 * Receives the member rows as a list, where each row is a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

/**
 * (no separate comment)
 */
public interface IMemberView extends BaseViewInterface {
    void setData(List<Map<String, String>> datas);
}
