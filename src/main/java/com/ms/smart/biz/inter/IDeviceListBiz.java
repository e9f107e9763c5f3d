/*
 * Declares getDevList, which takes only its listener. Devices come back as a list of string maps,
 * and errors as messages.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IDeviceListBiz {
    public interface OnDevListListenner{
        void onDevListSuccess(List<Map<String,String>> values);
        void onDevListFail(String failMsg);
        void onDevListException(String msg);
    }
    public void getDevList(OnDevListListenner listenner);
}
