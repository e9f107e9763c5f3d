/*
 * View callback that receives a requested bank card list, one string map per card.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IYlkjCardsView extends BaseViewInterface {
    /**
     * 返回请求的银行卡列表
     *
     * @param bankList 银行卡信息列表
     */
    void setData(List<Map<String, String>> bankList);
}
