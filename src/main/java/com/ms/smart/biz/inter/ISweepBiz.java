/*
 * Handles a deal from an SMS code; success returns a code string, and failure returns a code and a
 * message.
 */
package com.ms.smart.biz.inter;

public interface ISweepBiz {
    void deal(String smscode, OnDealListenner listenner);

    interface OnDealListenner{
        void onDealSuccess(String tdCode);
        void onDealFail(String code,String msg);
    }
}
