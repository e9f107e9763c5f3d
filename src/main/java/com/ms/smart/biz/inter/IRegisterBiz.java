/*
 * Covers sending an SMS code, checking a user, checking the SMS code and registering. The four
 * methods share two listener types, so one listener receives callbacks from more than one call.
 */
package com.ms.smart.biz.inter;

public interface IRegisterBiz {
    void getMsg(String phone, OnGetMsgListener listener);

    void register(String phone, String pwd, String recommend, String smsCode, String captchaVerification, OnRegisterListener listener);

    void checkMsg(String phone, String smsCode, String pwd, String mark, String captchaVerification, OnRegisterListener listener);

    /**
     * checkUser reports through OnGetMsgListener, so a successful check arrives at
     * onCheckUserSuccess with a mark value rather than at onMsgSuccess.
     */
    void checkUser(String phone, OnGetMsgListener listener);

    interface OnGetMsgListener {
        void onMsgSuccess();

        void onMsgError(String msg);

        void onMsgException(String e);

        void onCheckUserSuccess(String mark);
    }

    interface OnRegisterListener {
        void onRegSuccess();

        void onRegError(String msg);

        void onRegException(String e);

        /**
         * Its parameters match checkMsg's, except that recmd stands where smsCode was.
         */
        void onCheckMsgSuccess(String phone, String pwd, String mark, String recmd, String captchaVerification);
    }
}
