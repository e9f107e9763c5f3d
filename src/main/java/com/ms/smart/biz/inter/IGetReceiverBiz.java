/*
 * Declares a receiver fetch; success gives a string map, failure gives an error code and a
 * message, and exceptions give text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IGetReceiverBiz {

    void getReceiver(OnGetReceiverListenner receiverListenner);

    interface OnGetReceiverListenner{
        void onGetReceiverSuccess(Map<String ,String > result);
        void onGetReceiverFail(String erroCode ,String string);
        void onGetReceiverException(String string);
    }
}
