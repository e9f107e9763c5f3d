/*
 * View callback that receives the resulting order details after successful ordering.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IYlzfOrderView extends BaseViewInterface {

    /**
     * 下单成功
     */
    void showOrderSuccess(Map<String, String> orderInfo);
}
