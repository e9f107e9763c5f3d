package com.ms.smart.presenter.inter;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Image side of authentication: ossUpload takes either a file with a timestamp and step or raw
 * bytes with a target ImageView, alongside bank picture submission and completion.
 */
public interface IAuth2Presenter {
    //认证提交。
    void authSubmit();
    //图片上传
    void ossUpload(File file, long picCurrentTime, int step, View view);
    //七牛云上传
    void ossUpload(byte[] ossPicByte, int opsPosition, ImageView imgView);

    //银行卡表面信息图片提交
    void authBankSubmit();
    //补全银行卡图片。
    void completionBankPic();
}
