/*
 * Declares three calls: encrypt, accredit with an Activity, and fetching a point. Each has its own
 * listener, and none of the success callbacks carries data.
 */
package com.ms.smart.biz.inter;

import android.app.Activity;

public interface IZmxyAccreditBiz {
    void encrypt(OnEncryptListener listener);

    /**
     * This is the only method here that needs an Activity, and its listener adds a cancel callback
     * next to success and failure.
     */
    void accredit(Activity activity, OnAccreditListener listener);

    void getZmxyPoint(OnGetPointListener listener);


    interface OnEncryptListener {
        void onEncryptSuccess();

        void onEncryptFail(String error);
    }

    interface OnAccreditListener {
        void onAccreditSuccess();

        void onAccreditFail(String error);

        void onAccreditCancel();
    }

    interface OnGetPointListener {
        void onGetPointSunccess();

        void onGetPointFail(String error);
    }

}
