/*
 * Declares getAreaReq keyed by point and level. Success delivers rows as a list of string maps;
 * otherwise the listener gets a message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IAreaReqBiz {
    public interface OnAreaReqListener{
         void onAreaReqSuccess(List<Map<String,String>> values);
         void onAreaReqFail(String failMsg);
         void onAreaReqException(String msg);
    }
    public void getAreaReq(String point,String level,OnAreaReqListener listener);
}
