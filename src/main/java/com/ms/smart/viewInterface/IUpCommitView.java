/*
 * Covers a commit: payment data as a string map, a success call with no data, and an image URL for
 * WeChat pay.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IUpCommitView extends BaseViewInterface {
    void getZfbSuccess(Map<String, String> datas);
    void showSuccess();
    void showWxPay(String imgUrl);
}
