/*
 * Submits a scan query with no caller arguments besides the listener, and returns a string map on
 * success or a message otherwise.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IQueryScanBiz {
    void queryScanSubmit(OnQueryScanListener listener);

    interface OnQueryScanListener {
        void submitQueryScanSuccess(Map<String, String> map);

        void submitQueryScanFail(String msg);
        void submitQueryScanException(String s);
    }

}
