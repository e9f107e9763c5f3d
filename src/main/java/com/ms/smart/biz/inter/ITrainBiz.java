/*
 * Uploads feedback content as one string, and returns a map on success or a code and message on
 * failure.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface ITrainBiz {
    void upFeedbackContent(String res, OnTrainListener listener);

    interface OnTrainListener {
        void onTrainSuccess(Map<String,String> map);
        void onTrainFail(String code, String msg);
        void onTrainException(String msg);

    }
}
