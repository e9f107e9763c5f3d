/*
 * Declares submitting an order from a phone and a loan value; success returns both an order id and
 * an order number.
 */
package com.ms.smart.biz.inter;

public interface IOrderSubmitBiz {

    void orderSubmit(String phone , String loan , OnOrderSubmitListenner submitListenner);

    interface OnOrderSubmitListenner{
        void onOrderSubmitSuccess(String orderId,String orderNo);
        void onOrderSubmitFail(String string);
        void onOrderSubmitException(String string);
    }
}
