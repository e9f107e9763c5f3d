/*
 * Declares basicCheck over five string fields. Its listener's success callback carries no data,
 * while its fail and exception callbacks carry messages.
 */
package com.ms.smart.biz.inter;

public interface IAddDlsBiz {
    public interface OnIAddDlsListenner{
        void onIAddDlsSuccess();
        void onIAddDlsFail(String failMsg);
        void onIAddDlsException(String msg);
    }
    public void basicCheck(String phone, String name, String cardNum, String idCardType,String branch,OnIAddDlsListenner listenner);
}
