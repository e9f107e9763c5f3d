/*
 * Declares a password change in two steps. checkInput takes the old, new and confirmation values,
 * returns a boolean and reports format errors through its listener. modifyPwd then receives only
 * the old and new values.
 */
package com.ms.smart.biz.inter;

public interface IModifyPwdBiz {

    boolean checkInput(String oldPwd,String newPwd,String surePwd, onCheckInfoListener checkInfoListener);

    void modifyPwd(String oldPwd, String newPwd, onModifyListener checkInfoListener);

    interface onCheckInfoListener{
        void onFormatError(String string);
    }

    interface onModifyListener{
        void onSuccess();
        void onError(String string);
        void onException(String string);
    }

}
