/*
 * Submits the loan improvement form and uploads its supporting images. Images arrive either as raw
 * bytes with an ImageView, or as a File that is compressed first and then uploaded from
 * onCompressFinish. Upload results show a snack on success or an error asking for a retry on
 * failure. Form results call improveSuccess or showError. All of these paths hide the loading
 * indicator that was shown when the step began.
 */
package com.ms.smart.presenter.impl;

import android.view.View;
import android.widget.ImageView;

import com.ms.smart.biz.impl.ImageComBizImpl;
import com.ms.smart.biz.impl.LoanImproveBizImpl;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IImageCompBiz;
import com.ms.smart.biz.inter.ILoanImproveBiz;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.presenter.inter.ILoanImprovePresenter;
import com.ms.smart.viewInterface.ILoanImproveView;

import java.io.File;

public class LoanImprovePresenterImpl implements ILoanImprovePresenter
        ,ILoanImproveBiz.OnImproveListener,IOssBiz.OssUploanListener,IImageCompBiz.OnCompressListenner{
    private ILoanImproveView liv;
    private ILoanImproveBiz lib;
    private IOssBiz         ossBiz;
    private IImageCompBiz   imageCompBiz;

    public LoanImprovePresenterImpl(ILoanImproveView loanImproveView) {
        liv = loanImproveView;
        lib = new LoanImproveBizImpl();
        // Same uploader instance that getInstance hands to other presenters, such as the identity
        // presenter.
        ossBiz = OssBizImpl.getInstance();
        imageCompBiz = new ImageComBizImpl();
    }

    @Override
    public void loanImprove() {
        liv.showLoading(true);
        lib.loanImprove(this);
    }

    @Override
    public void ossUpload(byte[] bytes, int pCode,ImageView imageView) {
        liv.showLoading(true);
        // The ImageView is passed where the uploader expects a View, so the image slot being
        // filled travels with the upload.
        ossBiz.ossUpload(bytes,pCode,imageView,this);
    }

    @Override
    public void onImproveSuccess() {
        liv.hideLoading(true);
        liv.improveSuccess();
    }

    @Override
    public void onImproveFail(String msg) {
        liv.hideLoading(true);
        liv.showError("",msg,true);
    }

    @Override
    public void onUpLoadFail(View v) {
        liv.hideLoading(true);
        // The View argument is not used here, and the same fixed retry message is shown for every
        // image.
        liv.showError("","图片上传失败,请点击重试",true);
    }

    @Override
    public void onProgress(double v, View view) {
    }

    @Override
    public void onUploadSuccess() {
        liv.hideLoading(true);
        liv.showSnack("图片上传成功");
    }

    @Override
    public void ossUpload(File path, long maxSize, int pCode, View v) {
        liv.showLoading(true);
        // This presenter is the compression listener, so the upload continues in onCompressFinish.
        imageCompBiz.compress(path,maxSize,pCode,v,this);
    }

    @Override
    public void onCompressFinish(byte[] bytes, int code,View v) {
        liv.showLoading(true);
        // The code and View given to compress come back here and are passed on, so the upload
        // result still refers to the original image slot.
        ossBiz.ossUpload(bytes,code,v,this);
    }
}
