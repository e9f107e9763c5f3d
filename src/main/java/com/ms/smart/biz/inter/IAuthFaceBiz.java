/*
 * Declares an auth submit taking two image strings, card number, name, address and status. Success
 * returns the auth status as a string map.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IAuthFaceBiz {
    public void authSubmit(String img1,String img2,String cardNumber,String name,String address,String status,OnSubmitListener listener);
    public interface OnSubmitListener{
        void submitSuccess(Map<String, String> authStatus);
        void submitFail(String failMsg);
        void submitException(String msg);
    }
}
