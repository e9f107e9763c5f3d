/*
 * Holds one callback that delivers home information as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IHlmHomeView extends BaseViewInterface {
    void getHomeInfoSucceed(Map<String, String> data);
}
