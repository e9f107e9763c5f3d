/*
 * Callbacks for successful orders: a list of row maps, then notice that refreshing finished.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

/**
 * 成功订单
 */

public interface IOrdersSuccessView extends BaseViewInterface {
    void setData(List<Map<String,String>> list);
    void refreshComplete();
}
