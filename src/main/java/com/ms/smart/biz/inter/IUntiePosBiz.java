/*
 * Sends a request built from a customer number, terminal number and agent; success returns a
 * string map, and failure returns a code and a message.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IUntiePosBiz {
    void getUntiePos(String customerNo, String terminalNo, String agent, OnUntiePosListenner listenner);

    interface OnUntiePosListenner {
        void onUntiePosSuccess( Map<String,String>list);
        void onUntiePosFail(String code,String msg);
        void onUntiePosException(String msg);
    }
}
