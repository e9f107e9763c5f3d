/*
 * Contract for passing an activity result on to a listener; WebFunction implements it.
 */
package com.ms.smart.view.webview;

import android.content.Intent;

/**
 *
 * 回调接口,由子类自行实现
 */
public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
