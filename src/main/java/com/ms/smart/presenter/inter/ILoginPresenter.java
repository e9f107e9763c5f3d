/*
 * Login with credentials and an Android Location, plus an onDestroy hook.
 */
package com.ms.smart.presenter.inter;

import android.location.Location;

public interface ILoginPresenter {
    void login(String userName, String password, Location location);
    void onDestroy();
}
