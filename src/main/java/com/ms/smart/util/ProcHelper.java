package com.ms.smart.util;

import com.ms.smart.bean.RespBean;

/**
 * Handles the reply of one request: success, a refusal with its code and message, or an exception.
 */
public interface ProcHelper {
    void onSuccess(RespBean respBean);

    void onFail(String respCode, String respMsg);

    void onException(String excpInfo);
}
