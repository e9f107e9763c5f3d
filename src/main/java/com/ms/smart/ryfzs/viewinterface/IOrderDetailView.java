/*
 * Callback that receives one order's details as a field map.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

/**
 * 订单详情会掉方法
 */

public interface IOrderDetailView extends BaseViewInterface {
    void setData(Map<String,String> m);
}
