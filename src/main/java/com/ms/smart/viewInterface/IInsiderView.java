/*
 * Holds one callback that delivers insider data as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IInsiderView extends BaseViewInterface {
    void setInsiderData(Map<String, String> datas);
}
