/*
 * Declares a password-reset flow of three calls. getMsg requests a code for a phone, verifyCode
 * checks the code and its success yields a token, and setNewPwd takes that token together with the
 * new password.
 */
package com.ms.smart.biz.inter;

public interface IForgetPwdBiz {

    void getMsg(String phone,OnGetMsgListener listener);

    void verifyCode(String phone,String code,String codeIntentFlag, OnVerifyMsgListener listener);

    void setNewPwd(String phone,String pwd,String token,OnSetNewPwdListener listener);

    interface OnGetMsgListener {

        void onGetMsgSuccess();

        void onGetMsgFail(String string);

        /**
         * This is a second success callback, separate from onGetMsgSuccess, for the user-check
         * outcome.
         */
        void onCheckUserSuccess();
    }

    interface OnVerifyMsgListener{

        /**
         * A codeIntentFlag comes back alongside the token, in addition to the one passed to
         * verifyCode.
         */
        void onVerifySuccess(String token,String codeIntentFlag);

        void onVerifyFail(String string);
    }

    interface OnSetNewPwdListener{
        void onSetNewPwdSuccess();

        void onSetNewPwdFail(String string);
        void onSetNewPwdException(String string);
    }

}
