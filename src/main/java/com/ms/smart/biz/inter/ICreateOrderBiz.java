/*
 * Declares createOrder from an order string, categoryId, dlsPhone and version. Success carries
 * nothing, and failures carry messages.
 */
package com.ms.smart.biz.inter;

public interface ICreateOrderBiz {
    public interface OnCreateOrderListener{
        void onCreateOrderSuccess();
        void onCreateOrderFail(String failMsg);
        void onCreateOrderException(String msg);
    }
    public void createOrder(String orderStr, String categoryId, String dlsPhone, String version, OnCreateOrderListener listener);
}
