/*
 * Covers channel updates, a channel query and an app switch. Both update outcomes carry the btName
 * string, so each result names the button it belongs to. The channel query and switch query return
 * string maps, and setting the switch reports success with no data.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IRateChanneView extends BaseViewInterface {
    void updateChanneSucceed(Map<String, String> data, String btName);
    void updateChanneFail(String btName, String resultDesc);

    void queryChanneSucceed(Map<String, String> data);

    void queryAppSetSwitchSuccess(Map<String, String> maps);
    void appSetSwitchSuccess();

}
