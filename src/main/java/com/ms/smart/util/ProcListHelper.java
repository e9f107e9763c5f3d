package com.ms.smart.util;

import com.ms.smart.bean.RespListBean;

/**
 * Handles the reply of one list request: success, a refusal with its code and message, or an exception.
 */
public interface ProcListHelper {
    void onSuccess(RespListBean respListBean);

    void onFail(String respCode, String respMsg);

    void onException(String excpInfo);
}
