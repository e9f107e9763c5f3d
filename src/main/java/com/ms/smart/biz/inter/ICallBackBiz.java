/*
 * Declares getCallBack taking forceAuth and caCode. Success yields a string map, and failure
 * yields two strings.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface ICallBackBiz {
    public interface OnCallBackListenner{
        void onCallBackSuccess(Map<String,String> values);
        void onCallBackFail(String failMsg,String message);
        void onCallBackException(String msg);
    }
    public void getCallBack(String forceAuth, String caCode, OnCallBackListenner listenner);
}
