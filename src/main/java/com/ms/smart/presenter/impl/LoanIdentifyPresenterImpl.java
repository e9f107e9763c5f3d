/*
 * Handles identity images and bank-card recognition for the loan view. A file goes to the
 * compressor, and its onCompressFinish callback uploads the resulting bytes, while picUpload skips
 * compression and uploads bytes directly. The code and View travel with each upload, so
 * onUpLoadFail can hand back the View whose upload failed. cardIdentify sends a base64 image to
 * the API gateway, which answers through the bank-card callbacks.
 */
package com.ms.smart.presenter.impl;

import android.view.View;

import com.ms.smart.biz.impl.ApiGateBizImpl;
import com.ms.smart.biz.impl.ImageComBizImpl;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IApiGateWayBiz;
import com.ms.smart.biz.inter.IImageCompBiz;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.presenter.inter.ILoanIdentifyPresenter;
import com.ms.smart.viewInterface.ILoanIdentifyView;

import java.io.File;

public class LoanIdentifyPresenterImpl implements ILoanIdentifyPresenter
        ,IOssBiz.OssUploanListener,IApiGateWayBiz.BankCardIdentifyListener
        ,IImageCompBiz.OnCompressListenner{
    private ILoanIdentifyView liv;
    private IOssBiz           ossBiz;
    private IApiGateWayBiz    agb;
    private IImageCompBiz     imageCompBiz;

    public LoanIdentifyPresenterImpl(ILoanIdentifyView loanIdentifyView) {
        liv = loanIdentifyView;
        // The uploader comes from getInstance, while the other two business objects are created
        // for each presenter.
        ossBiz = OssBizImpl.getInstance();
        agb = new ApiGateBizImpl();
        imageCompBiz = new ImageComBizImpl();
    }

    @Override
    public void picUpload(byte[] data, int code,View v) {
        liv.showLoading(true);
        ossBiz.ossUpload(data,code,v,this);
    }

    @Override
    public void ossUpload(File path, long maxSize, int code, View v) {
        liv.showLoading(true);
        // This presenter is passed as the compression listener, so the result comes back through
        // onCompressFinish rather than returning here.
        imageCompBiz.compress(path,maxSize,code,v,this);
    }

    @Override
    public void cardIdentify(String base64) {
        liv.showLoading(true);
        agb.bankCardIdentify(base64,this);
    }

    @Override
    public void onUpLoadFail(View v) {
        liv.hideLoading(true);
        // The View from the failed upload is handed back, so the view can mark that specific image
        // slot.
        liv.uploadFail(v);
    }

    @Override
    public void onProgress(double progress,View v) {
    }

    @Override
    public void onUploadSuccess() {
        liv.hideLoading(true);
    }

    @Override
    public void onBankCardIdentifySuccess(String num) {
        liv.cardIdentifySuccess(num);
    }

    @Override
    public void onBankCardIdentifyFail() {
        liv.hideLoading(true);
    }

    @Override
    public void onCompressFinish(byte[] bytes, int code,View v) {
        liv.showLoading(true);
        // Loading is shown again because the upload is a separate step, started from the
        // compressor's callback. The code and View from the original request are passed on with
        // the bytes.
        ossBiz.ossUpload(bytes,code,v,this);
    }
}
