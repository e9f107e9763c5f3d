/*
 * View contract with a single callback fired when an order is created.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ICreateOrderView extends BaseViewInterface {
    void createOrderSuccess();
}
