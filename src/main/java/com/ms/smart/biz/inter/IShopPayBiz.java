/*
 * Pays an order of a given type. The listener may receive a code with a uuid, an account-pay
 * success message, a failure, or an exception.
 */
package com.ms.smart.biz.inter;

public interface IShopPayBiz {
    void pay(String orderId, String tdType, OnPayListenner listenner);

    interface OnPayListenner {

         void onWxCode(String code, String uuid);

         void onAcountPaySuccess(String msg);

         void onException(String e);

         void onFail(String msg);

    }

}
