/*
 * Submits a referrer request with no caller arguments, and returns a string map on success or a
 * message otherwise.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IReferrerBiz {
    void referrerSubmit(OnReferrerListener listener);

    interface OnReferrerListener {
        void submitReferrerSuccess(Map<String, String> map);

        void submitReferrerFail(String msg);

        void submitReferrerException(String msg);
    }

}
