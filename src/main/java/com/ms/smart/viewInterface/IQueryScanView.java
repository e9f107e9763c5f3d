/*
 * Holds one callback that delivers a scan query result as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IQueryScanView extends BaseViewInterface {
    void querySuccess(Map<String, String> maps);
}
