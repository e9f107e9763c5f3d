/*
 * Reports a successful card deletion and passes the response fields as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IKjCardManageView extends BaseViewInterface {
    void deleteCardSuccess( Map<String, String> datas);
}
