/*
 * Reports a cash withdrawal success with an order number and an alert message.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ITakeCashView extends BaseViewInterface {
    void takeCashSuccess(String orderNo,String alertMsg);
}
