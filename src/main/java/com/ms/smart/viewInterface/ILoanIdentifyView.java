/*
 * Reports a card recognition result as a string, upload success, or the View whose upload failed.
 * It also declares its own hideProgress.
 */
package com.ms.smart.viewInterface;

import android.view.View;

import com.ms.smart.base.BaseViewInterface;

public interface ILoanIdentifyView extends BaseViewInterface {
    void cardIdentifySuccess(String result);

    void uploadSuccess();

    void uploadFail(View imageView);

    void hideProgress();
}
