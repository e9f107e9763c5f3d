/*
 * Callbacks for orders awaiting shipment: one delivers a list of row maps, the other signals that
 * refreshing has finished.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

/**
 * 代兄是订单会掉数据
 */

public interface IOrdersDeliverView extends BaseViewInterface {
    void setData(List<Map<String,String>> list);
    void refreshComplete();
}
