/*
 * Order list query filtered by device number, kanbanno, status and type. getOrders answers through
 * OnOrdersListener and refreshOrders through OnOrdersRefreshListener; both deliver the whole list
 * as string maps, a coded failure or an exception message. OrderSuccessPresenterImpl implements
 * both listeners, so the path that answered tells it whether to end the loading indicator or the
 * refresh state.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.List;
import java.util.Map;

public interface IGetOrdersBiz {

    void getOrders(String username, String password, String deviceno, String kanbanno, String status, String type, OnOrdersListener onOrdersListener);

    interface OnOrdersListener {
        void onOrdersSuccess(List<Map<String, String>> ordersList);
        void onOrdersFail(String code, String msg);
        void onOrdersException(String msg);
    }

    void refreshOrders(String username, String password, String deviceno, String kanbanno, String status, String type, OnOrdersRefreshListener onOrdersRefreshListener);

    interface OnOrdersRefreshListener {
        void onOrdersRefreshSuccess(List<Map<String, String>> ordersList);
        void onOrdersRefreshFail(String code, String msg);
        void onOrdersRefreshException(String msg);
    }

}
