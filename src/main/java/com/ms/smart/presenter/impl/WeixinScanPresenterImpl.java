/*
 * Handles the scan submission screen and its image uploads. Uploads take two paths, as on the
 * company screen: bytes go directly to the shared OssBizImpl, and a File is compressed first, then
 * uploaded from onCompressFinish. Only weixinSubmit shows and hides loading. Upload progress goes
 * to showProgress, and success goes to a short tip.
 */
package com.ms.smart.presenter.impl;

import android.view.View;
import android.widget.ImageView;

import com.ms.smart.biz.impl.ImageComBizImpl;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.impl.WeixinScanBizImpl;
import com.ms.smart.biz.inter.IImageCompBiz;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.biz.inter.IWeixinScanBiz;
import com.ms.smart.presenter.inter.IWeixinScanPresenter;
import com.ms.smart.viewInterface.IWeixnScanView;

import java.io.File;

public class WeixinScanPresenterImpl implements IWeixinScanPresenter, IWeixinScanBiz.OnWeixinListener,
        IOssBiz.OssUploanListener, IImageCompBiz.OnCompressListenner {

    private IWeixnScanView weixnScanView;
    private IOssBiz ossBiz;
    private IWeixinScanBiz mWeixinScanBiz;
    private IImageCompBiz imageCompBiz;

    public WeixinScanPresenterImpl(IWeixnScanView weixnScanView) {
        this.weixnScanView = weixnScanView;
        this.ossBiz = OssBizImpl.getInstance();
        this.mWeixinScanBiz = new WeixinScanBizImpl();
        imageCompBiz = new ImageComBizImpl();
    }

    @Override
    public void weixinSubmit() {
        weixnScanView.showLoading(true);
        mWeixinScanBiz.authWeixinSubmit(this);
    }


    @Override
    public void ossUpload(byte[] imgbuff, int picturePos, ImageView imageView) {
        // No loading indicator is shown for uploads; onProgress reports progress instead.
        ossBiz.ossUpload(imgbuff, picturePos, imageView, this);
    }


    @Override
    public void ossUpload(File file, long bImgSize, int picturePos, View view) {
        // The compressor calls back onCompressFinish, which starts the actual upload.
        imageCompBiz.compress(file, bImgSize, picturePos, view, this);
    }


    @Override
    public void submitWeixinSuccess() {
        weixnScanView.hideLoading(true);
        weixnScanView.submitSuccess();
    }

    @Override
    public void submitWeixinFail(String message) {
        weixnScanView.hideLoading(true);
        weixnScanView.showError("", message, true);
    }

    @Override
    public void submitWeixinException(String message) {
        weixnScanView.hideLoading(true);
        weixnScanView.showException(message, true);
    }

    /**
     * Loading is left alone because the upload paths never show it.
     */
    @Override
    public void onUpLoadFail(View imageView) {
        weixnScanView.uploadFail(imageView);
    }

    @Override
    public void onUploadSuccess() {
        // The tip tells the user the image upload succeeded.
        weixnScanView.showTip("图片上传成功");
    }

    @Override
    public void onProgress(double progress, View view) {
        // Progress is passed straight through with the view it belongs to, so the screen can
        // update the matching picture slot.
        weixnScanView.showProgress(progress, view);
    }

    @Override
    public void onCompressFinish(byte[] imgbuff, int picturePos, View view) {
        ossBiz.ossUpload(imgbuff, picturePos, view, this);
    }
}
