/*
 * Declares three void calls: a version check, a deprecated update, and login with an Android
 * location.
 */
package com.ms.smart.presenter.inter;

import android.location.Location;

public interface IWelcomePresenter {
    void checkVersion(String versionCode);
    @Deprecated
    void update(String name);
    /**
     * 用户登录
     */
    void login(String name, String password,Location location);
}
