/*
 * Declares three void calls; only doCreditRequest needs an Android Activity passed in.
 */
package com.ms.smart.presenter.inter;

import android.app.Activity;

public interface IZmxyAccreditPresenter {
    public void doCreditRequest(Activity activity);
    public void getZmxyPoint();
    public void encrept();
}
