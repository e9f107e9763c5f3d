/*
 * Holds one callback that delivers referrer data as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IReferrerView extends BaseViewInterface {
    void referrerSuccess(Map<String, String> datas);
}
