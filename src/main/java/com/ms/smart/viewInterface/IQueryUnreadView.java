/*
 * A view that is handed the unread query's result as a map of string fields.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IQueryUnreadView extends BaseViewInterface {
    void queryUnreadData(Map<String, String> map);
}
