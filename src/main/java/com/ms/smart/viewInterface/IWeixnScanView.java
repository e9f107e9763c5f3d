/*
 * Callbacks for a screen that uploads and submits; upload failure and progress name the view
 * concerned.
 */
package com.ms.smart.viewInterface;

import android.view.View;

import com.ms.smart.base.BaseViewInterface;

public interface IWeixnScanView extends BaseViewInterface {
    void submitSuccess();

    void uploadFail(View view);

    void showTip(String detail);

    void showProgress(double progress, View view);
}
