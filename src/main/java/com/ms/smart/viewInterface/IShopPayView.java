/*
 * Gives two payment results: account pay with an order number, or toWxCode with a URL and an order
 * number.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IShopPayView extends BaseViewInterface {
    void toAccountPaySuccess(String orderNo);
    void toWxCode(String url,String orderNo);
}
