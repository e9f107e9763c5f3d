/*
 * Declares a text-auth submit whose listener gets a string map on success, or a failure or
 * exception message.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IAuthFlowCardBiz {
    public interface OnAuthTextListener{
        void onAuthTextSuccess(Map<String,String> values);
        void onAuthTextFail(String failMessage);
        void onAuthTextException(String exception);
    }
    public void authTextSubmit(OnAuthTextListener listener);
}
