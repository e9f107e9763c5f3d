/*
 * Declares an order fetch by page number; success yields the rows as string maps, and otherwise
 * failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IOrdersBiz {

    void getOrders(String pageNumber ,OnOrdersListenner ordersListenner);

    interface OnOrdersListenner{
        void onOrdersSuccess(List<Map<String , String>>  list);
        void onOrdersFail(String string);
        void onOrdersException(String string);
    }
}
