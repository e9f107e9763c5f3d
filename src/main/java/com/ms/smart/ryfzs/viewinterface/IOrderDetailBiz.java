/*
 * Fetches one order's details by id, reporting a field map, a failure code and message, or an
 * exception message to the listener.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.Map;

/**
 * 订单详情
 */

public interface IOrderDetailBiz {
    void getOrderDetail(String orderId,OnOrderDetailListenner onOrderDetailListenner);

    interface OnOrderDetailListenner{
        void onOrderDetailSuccess(Map<String,String> m);
        void onOrderDetailFail(String code,String msg);
        void onOrderDetailException(String msg);
    }
}
