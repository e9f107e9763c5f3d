/*
 * Declares signing an order by its id; the listener reports success without data, or failure or
 * exception text.
 */
package com.ms.smart.biz.inter;

public interface IOrderSignBiz {

    void signOrder(String orderId ,OnSignListener signListener);

    interface OnSignListener{
        void onSignSuccess();
        void onSignFail(String string);
        void onSignExcpetion(String string);
    }
}
