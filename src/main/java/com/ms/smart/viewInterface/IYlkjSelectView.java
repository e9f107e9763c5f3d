/*
 * View callbacks for a screen that receives a bank card list and is told when an order succeeds.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IYlkjSelectView extends BaseViewInterface {

    /**
     * 返回请求的银行卡列表
     *
     * @param bankList 银行卡信息列表
     */
    void setData(List<Map<String, String>> bankList);

    /**
     * 下单成功
     */
    void showOrderSuccess(Map<String, String> orderInfo);
}
