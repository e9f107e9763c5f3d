/*
 * Reports a store update success and passes the pay channel string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IUpdateStoreView extends BaseViewInterface {
    void updateStoreSucceed(String payChannel);
}
