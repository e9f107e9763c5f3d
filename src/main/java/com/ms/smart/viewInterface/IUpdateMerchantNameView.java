/*
 * Covers a merchant name update: a commit returns a string map on success or the response string
 * on failure. onMerchantName separately delivers the current name data as a map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IUpdateMerchantNameView extends BaseViewInterface {

    void onCommitSuccess(Map<String, String> map);
    void onCommitFail(String respString);
    void onMerchantName(Map<String, String> map);
}
