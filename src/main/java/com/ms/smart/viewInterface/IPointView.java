/*
 * Covers a refresh cycle for points: a start signal, then data as point and amount strings, then
 * completion. A separate deposit callback carries a code.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IPointView extends BaseViewInterface {
    void showRefreshing();
    void refreshViewByData(String point, String amount);
    void refreshComplete();
    void depositSuccesss(String code);
}
