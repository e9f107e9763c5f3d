/*
 * View contract for an upload-and-submit step; progress and upload failure name the View they
 * concern, plus bank submission outcomes.
 */
package com.ms.smart.viewInterface;

import android.view.View;

import com.ms.smart.base.BaseViewInterface;

public interface IAuth2View extends BaseViewInterface {

    void showTip(String msg);

    void showProgress(double progress, View v);

    void uploadFail(View v);

    void submitSuccess();

    void submitBankSuccess();

    void submitBankFail();
}
