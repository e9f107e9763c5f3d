/*
 * Declares two ways to request a verification code for a phone, one with an image code and date
 * and one with a flag, both reporting through the same listener type.
 */
package com.ms.smart.biz.inter;

public interface IGetCodeBiz {

    void getVerCode(String phone, String imgCode,String date ,OnGetCodeListenner codeListenern );

    void getCodeNew(String phone , OnGetCodeListenner codeListenner, String flag);

    interface OnGetCodeListenner{
        void onGetCodeSuccess();
        void onGetCodeFail(String string);
        void onGetCodeException(String string);

    }
}
