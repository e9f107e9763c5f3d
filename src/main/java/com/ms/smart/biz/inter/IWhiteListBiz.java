/*
 * Fetches a white list as a string map; failure carries a code and a message, and exception only a
 * message.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IWhiteListBiz {
    void getWhiteList(OnWhiteListListenner listenner);
    interface OnWhiteListListenner{
        void onWhiteListSuccess(Map<String,String> map);
        void onWhiteListFail(String code,String msg);
        void onWhiteListException(String msg);
    }
}
