/*
 * Gives two outcomes for one request: a success call with no data, or failure with the response
 * string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IEwmReqView extends BaseViewInterface {
    public void reqMerchantSucceed();

    public void reqMerchantFail(String respString);
}
