/*
 * Covers devices: a list of device rows, a single device map, and a signal with no data when a
 * device is unbound.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IReqDevView extends BaseViewInterface {
    void getDevListSucceed(List<Map<String, String>> list);

    void getDevMapSucceed(Map<String, String> data);

    void onUnbindDeviceSucceed();
}
