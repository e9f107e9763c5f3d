/*
 * Fills the view from an order string map and reports a submit success with an info message and an
 * order number.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IOrderSubmitView extends BaseViewInterface {
    void refreshViewByData(Map<String, String> map);
    void orderSubmitSuccess(String info,String orderNo);

}
