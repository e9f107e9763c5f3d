/*
 * Requests a cash withdrawal from an amount, account name, account number and pay password, and
 * returns an order id and a message on success.
 */
package com.ms.smart.biz.inter;

public interface ITakeCashBiz {
    void takeCash(String Amount,String AccountName,String AccountNo,String PayPwd,OnTakeCashListenner listenner);

     interface OnTakeCashListenner{
         void onTakeCashSuccess(String orderId, String msg);
         void onTakeCashFail(String msg);
         void onTakeCashException(String msg);
    }
}
