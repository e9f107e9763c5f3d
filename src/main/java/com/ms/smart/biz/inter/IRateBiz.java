/*
 * Fetches rate data as a list of string maps; failure supplies a code as well as a message, and
 * exception only a message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IRateBiz {
    void getRate(OnRateListener listener);

    interface OnRateListener {
        void onRateSuccess(List<Map<String, String>> data);

        void onRateFail(String code, String msg);

        void onRateException(String msg);
    }
}
