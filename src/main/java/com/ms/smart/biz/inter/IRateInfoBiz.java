/*
 * Reads rate info for a bank and product, and submits a new rate for a bank; each call reports
 * through its own listener type.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IRateInfoBiz {
    /**
     * The listener comes before the showProgress flag, so positional callers must keep that order.
     */
    void getRateInfo(String bankId, String productId, OnRateInfoListenner listenner,boolean showProgress);

    void AddDlsUpdateRate(String bankId, String rate, OnUpdateRateListenner listenner);

    interface OnRateInfoListenner {
        void onRateInfoSuccess(List<Map<String, String>> rateInfo);

        void onRateInfoFail(String code, String msg);

        void onRateInfoException(String msg);
    }

    interface OnUpdateRateListenner {
        /**
         * Update success carries no data, while rate-info success carries a list of string maps.
         */
        void onUpdateRateSuccess();

        void onUpdateRateFail(String code, String msg);

        void onUpdateRateException(String msg);
    }
}
