/*
 * Sends a request with only a listener; success carries no data, and failure and exception each
 * carry a message.
 */
package com.ms.smart.biz.inter;

public interface IRqstOutBiz {
    void rqstOut(RqstOutListener listener);

    interface RqstOutListener {
        void onRqstOutSuccess();

        void onRqstOutFail(String msg);

        void onBanksException(String msg);
    }
}
