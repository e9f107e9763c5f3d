package com.ms.smart.ryfzs.viewinterface;

/**
 * 代发货订单获取方法抽出
 */

public interface IOrderDeliverPresenter {
    //刷新
    void refreshOrders(String keyword, String startValue, String endValue, String typeValue,String orderDate,String pageNumber);
    //加载更多
    void getOrders(String keyword, String startValue, String endValue, String typeValue,String orderDate,String pageNumber);
}
