/*
 * Holds a single success callback with no data; it has the same name and signature as the one in
 * IEwmReqView.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IXwReqView extends BaseViewInterface {
    public void reqMerchantSucceed();

}
