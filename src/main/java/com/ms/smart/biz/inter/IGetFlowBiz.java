/*
 * Declares a single flow fetch; success passes a string map, failure passes an HTTP code plus a
 * message, and exceptions pass text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IGetFlowBiz {

    void getFlow(OnGetFlowListener flowListener);

    interface OnGetFlowListener{
        void onGetFlowSuccess(Map<String ,String > map);
        void onGetFlowFail(String httpCode ,String string);
        void onGetFlowException(String string);
    }
}
