/*
 * Declares login by phone and password, also passing an Android Location; success delivers a
 * string map, and otherwise failure or exception text.
 */
package com.ms.smart.biz.inter;

import android.location.Location;

import java.util.Map;

public interface ILoginBiz {

    void login(String phone , String password , OnLoginListener listener, Location location);

    interface OnLoginListener{
        void onLoginSuccess(Map<String , String> map);
        void onLoginFail(String string);
        void onLoginException(String string);
    }
}
