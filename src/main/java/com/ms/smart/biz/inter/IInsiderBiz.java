/*
 * Declares one fetch whose success delivers a string map, with failure split into an HTTP code
 * plus a message and exceptions given as text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IInsiderBiz {

    void getInseder(OnInsederListenner insederListenner);

    interface OnInsederListenner{
        void onInsederSuccess(Map<String ,String > result);
        void onInsederFail(String httpCode ,String string);
        void onInsederException(String string);
    }
}
