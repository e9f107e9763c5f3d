/*
 * Drives the company submission screen: image uploads and the final submit. Raw bytes go straight
 * to the shared OssBizImpl instance. A File is first compressed by ImageComBizImpl, and
 * onCompressFinish then uploads the resulting bytes. This presenter is the listener for all three
 * biz objects, so each outcome returns through its own callbacks, which hide loading and forward
 * to ICompanyView. Every show and hide call passes true.
 */
package com.ms.smart.presenter.impl;

import android.view.View;
import android.widget.ImageView;

import com.ms.smart.biz.impl.CompanyBizImpl;
import com.ms.smart.biz.impl.ImageComBizImpl;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.ICompanyBiz;
import com.ms.smart.biz.inter.IImageCompBiz;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.presenter.inter.ICompanyPresenter;
import com.ms.smart.viewInterface.ICompanyView;

import java.io.File;

public class CompSubmitPresenterImpl implements ICompanyPresenter, IOssBiz.OssUploanListener
        , ICompanyBiz.OnCompanySubmitListener, IImageCompBiz.OnCompressListenner {
    private ICompanyView companyView;
    private IOssBiz ossBiz;
    private ICompanyBiz companyBiz;
    private IImageCompBiz imageCompBiz;

    public CompSubmitPresenterImpl(ICompanyView companyView) {
        this.companyView = companyView;
        // getInstance returns one shared uploader; WeixinScanPresenterImpl obtains it the same
        // way.
        ossBiz = OssBizImpl.getInstance();
        companyBiz = new CompanyBizImpl();
        imageCompBiz = new ImageComBizImpl();
    }

    @Override
    public void ossUpload(byte[] imgbuff, int picturePos, ImageView imageView) {
        companyView.showLoading(true);
        ossBiz.ossUpload(imgbuff, picturePos, imageView, this);
    }

    @Override
    public void ossUpload(File file, long bImgSize, int picturePos, View view) {
        companyView.showLoading(true);
        // Compression comes before upload, and the upload starts only when onCompressFinish is
        // called back.
        imageCompBiz.compress(file, bImgSize, picturePos, view, this);
    }

    @Override
    public void companySubmit(String picModel) {
        companyView.showLoading(true);
        companyBiz.companySubmit(picModel, this);
    }

    @Override
    public void onUpLoadFail(View view) {
        companyView.hideLoading(true);
        companyView.uploadFail(view);
    }

    @Override
    public void onUploadSuccess() {
        companyView.hideLoading(true);
        companyView.uploadSuccess();
    }

    @Override
    public void compSubmitSuccess() {
        companyView.hideLoading(true);
        companyView.submitSuccess();
    }

    @Override
    public void compSubmitFail(String message) {
        companyView.hideLoading(true);
        // Submit failures carry no code here, so an empty string is passed as the code.
        companyView.showError("", message, true);
    }

    @Override
    public void compSubmitException(String message) {
        companyView.hideLoading(true);
        companyView.showException(message, true);
    }

    @Override
    public void onCompressFinish(byte[] imgbuff, int picturePos, View view) {
        // Loading is shown again for the upload step that follows compression.
        companyView.showLoading(true);
        ossBiz.ossUpload(imgbuff, picturePos, view, this);
    }

    /**
     * Progress updates are ignored, so the view sees only the start and the end of an upload.
     */
    @Override
    public void onProgress(double progress, View view) {

    }
}
