package com.cyvelix.config.api;

import android.app.Activity;

/**
 * 宿主自定义的提示框
 */
public interface UserDefinedDialogCallBack {
    void onShowUserDefinedDialog(Activity activity, String title, String message, String leftBtnText,
                                 String rightBtnText, DialogBtnClickCallBack callBack);
}
