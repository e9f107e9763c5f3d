/*
 * View callbacks that report successful authorization, a successful credit score query, or tip
 * text to show.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IZmxyAccreditView extends BaseViewInterface {

    /**
     * 授权成功
     */
    void accrditSuccess();

    /**
     * 查询芝麻信用分成功
     */
    void getZmxyPointSuccess();

    void showTip(String str);
}
