/*
 * Reports a successful card addition and passes the response fields as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IKjCardAddView extends BaseViewInterface {
    void addCardSuccess( Map<String, String> datas);
}
