package com.ms.smart.ryfzs.viewinterface;

/**
 * 成功订单的获取方法抽出
 */

public interface IOrderSuccessPresenter {
    //刷新
    void refreshOrders(String keyword, String startValue, String endValue, String typeValue,String orderDate,String pageNumber);
    //加载更多
    void getOrders(String keyword, String startValue, String endValue, String typeValue,String orderDate,String pageNumber);
}
