/*
 * Declares a first fetch and a load-more fetch of device logs with identical parameters: termNo,
 * start and end dates, type, position and requestCode. Both return bare lists of string maps, and
 * both fail callbacks also pass acCode.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IDevLogBiz {
    void getDevLog(String termNo, String edateStart, String edateEnd, String type, String position, String requestCode, OnDevLogListener listener);
    void getMoreDevLog(String termNo, String edateStart, String edateEnd, String type, String position, String requestCode, OnMoreDevLogListener listener);
    interface OnDevLogListener {
        void onGetDevLogSuccess(List<Map<String, String>> values);

        void onGetDevLogFail(String failMsg, String acCode);

        void onGetDevLogException(String msg);
    }
    interface OnMoreDevLogListener{
        void onMoreDevLogSuccess(List<Map<String,String>> values);
        void onMoreDevLogFail(String failMsg,String acCode);
        void onMoreDevLogException(String msg);
    }
}
