package com.ms.smart.ryfzs.viewinterface;

/**
 * 待签收订单获取方法抽出
 */

public interface IOrderSignPresenter {
    //刷新
    void refreshOrders(String keyword, String startValue, String endValue, String typeValue,String orderDate,String pageNumber);
    //加载更多
    void getOrders(String keyword, String startValue, String endValue, String typeValue,String orderDate,String pageNumber);
}
