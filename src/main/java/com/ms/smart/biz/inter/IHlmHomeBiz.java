/*
 * Declares a single fetch of Hlm home info; success delivers a string map, and any failure arrives
 * as one message string.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IHlmHomeBiz {

    void getHlmHomeInfo(OnHlmHomeListenner hlmHomeListenner);

    interface OnHlmHomeListenner{
        void onGetHlmHomeSucceed(Map<String , String> map);

        void onGetHlmHomeFail(String string);
    }
}
