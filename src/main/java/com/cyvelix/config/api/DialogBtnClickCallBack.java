package com.cyvelix.config.api;

public interface DialogBtnClickCallBack {
    void onPositiveBtnClick();

    void onNegativeBtnClick();
}
