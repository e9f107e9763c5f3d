package com.ms.smart.ryfzs.viewinterface;

/**
 * 抽象出单笔交易方法
 */

public interface ISinglePenPresenter {
    //刷新单笔交易
    void getSinglePen(String loginName, String pageSize, String page, String orderDate);
    //加载更多单笔交易
    void loadMoreSinglePen(String loginName, String pageSize, String page, String orderDate);
}
