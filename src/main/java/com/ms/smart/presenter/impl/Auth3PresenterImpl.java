/*
 * Serves the same IAuth2Presenter contract as Auth2PresenterImpl, but the presenter itself is the
 * listener for compression, upload and submit results. The compressed path runs compress, then
 * onCompressFinish, then the OSS upload with this as listener, then onUpLoadFail, onUploadSuccess
 * or onProgress. Only authSubmit shows the loading indicator, and only the submit callbacks hide
 * it. Upload callbacks only report the tip, the failure or the progress.
 */
package com.ms.smart.presenter.impl;

import android.view.View;
import android.widget.ImageView;

import com.ms.smart.biz.impl.Auth3BizImpl;
import com.ms.smart.biz.impl.ImageComBizImpl;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IAuth2Biz;
import com.ms.smart.biz.inter.IImageCompBiz;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.viewInterface.IAuth2View;

import java.io.File;

/**
 * One instance receives the callbacks of every upload it starts, so the view argument in
 * onUpLoadFail and onProgress is what tells overlapping uploads apart.
 */
public class Auth3PresenterImpl implements IAuth2Presenter, IOssBiz.OssUploanListener, IAuth2Biz.OnSubmitListener, IImageCompBiz.OnCompressListenner {

    private IAuth2View auth2View;
    private IOssBiz ossBiz;
    private IAuth2Biz auth3Biz;
    private IImageCompBiz imageCompBiz;

    public Auth3PresenterImpl(IAuth2View auth2View) {
        this.auth2View = auth2View;
        ossBiz = OssBizImpl.getInstance();
        auth3Biz = new Auth3BizImpl();
        this.imageCompBiz = new ImageComBizImpl();
    }

    @Override
    public void ossUpload(byte[] data, int code, ImageView imageView) {
        ossBiz.ossUpload(data, code, imageView, this);
    }

    @Override
    public void ossUpload(File file, long size, int code, View view) {
        imageCompBiz.compress(file, size, code, view, this);
    }

    @Override
    public void authSubmit() {
        auth2View.showLoading(true);
        // The result arrives at submitSuccess, submitFail or submitException below, and each of
        // them hides the loading shown here.
        auth3Biz.authSubmit(this);
    }

    @Override
    public void authBankSubmit() {

    }

    @Override
    public void completionBankPic() {

    }

    @Override
    public void onUpLoadFail(View view) {
        auth2View.uploadFail(view);
    }

    @Override
    public void onUploadSuccess() {
        auth2View.showTip("图片上传成功");
    }

    @Override
    public void onProgress(double progress, View imageView) {
        auth2View.showProgress(progress, imageView);
    }

    @Override
    public void submitSuccess() {
        auth2View.hideLoading(true);
        auth2View.submitSuccess();
    }

    @Override
    public void submitFail(String errInfo) {
        auth2View.hideLoading(true);
        auth2View.showError("", errInfo, true);
    }

    @Override
    public void submitException(String errInfo) {
        auth2View.hideLoading(true);
        auth2View.showException(errInfo, true);
    }

    @Override
    public void onCompressFinish(byte[] fileByte, int code, View view) {
        // Uploads the compressed bytes with the code and view that compression passed through, and
        // routes the results back to this presenter's upload callbacks.
        ossBiz.ossUpload(fileByte, code, view, this);
    }
}
