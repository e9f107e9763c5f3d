/*
 * Declares cancelOrder for an order string. Success carries nothing, while failure and exception
 * carry messages.
 */
package com.ms.smart.biz.inter;

public interface ICancelOrderBiz {
    public interface OnCancelOrderListener{
        void onCancelOrderSuccess();
        void onCancelOrderFail(String failMsg);
        void onCancelOrderException(String msg);
    }
    public void cancelOrder(String order,OnCancelOrderListener listener);
}
