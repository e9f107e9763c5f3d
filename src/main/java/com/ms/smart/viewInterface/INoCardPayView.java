/*
 * Declares two success paths: one with a code, a number and an amount as strings, the other with
 * an order string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface INoCardPayView extends BaseViewInterface {
    void showTdcodeSuccess(String code,String no,String money);
    void showOrderSuccess(Map<String, String> map);
}
