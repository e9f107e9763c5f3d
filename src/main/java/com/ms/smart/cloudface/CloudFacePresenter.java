/*
 * Connects the view to the model and to the upload service. Identification calls go to
 * CloudFaceModel, and each outcome first hides loading, then reports either success with the
 * response map or failure with no detail. Uploads go to the OssBizImpl instance, and on success
 * the caller's position is passed back to the view.
 */
package com.ms.smart.cloudface;

import android.view.View;

import com.ms.smart.base.BaseApplication;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.util.ToastUtils;

import java.util.Map;

public class CloudFacePresenter implements CloudFaceContract.MyPresenter{

    private CloudFaceContract.MyView mMyView;
    private CloudFaceContract.MyModel mMyModel;
    private IOssBiz ossBiz;
    public CloudFacePresenter(CloudFaceContract.MyView myView) {
        mMyView = myView;
        mMyModel = new CloudFaceModel();
        ossBiz = OssBizImpl.getInstance();
    }
    @Override
    public void imageIdentification(String imgurl) {
        mMyModel.imageIdentification(imgurl, new CloudFaceContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String, String> map, String message) {
                // Loading is hidden before either outcome is reported, so the view's handlers run
                // with it already cleared.
                mMyView.hideLoading(false);
                mMyView.imageIdentificationSuccess(map);
            }

            @Override
            public void onFail(String s) {
                mMyView.hideLoading(false);
                mMyView.imageIdentificationFail();
            }
        });
    }

    @Override
    public void imageIdentification(String imgurl, String sn) {
        mMyModel.imageIdentification(imgurl, sn, new CloudFaceContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String, String> map, String message) {
                mMyView.hideLoading(false);
                mMyView.imageIdentificationSuccess(map);
            }

            @Override
            public void onFail(String s) {
                mMyView.hideLoading(false);
                mMyView.imageIdentificationFail();
            }
        });
    }

    @Override
    public void upLoadImage(final byte[] bais, int size,final int position) {
        // The third argument is passed as null, and size is forwarded unchanged.
        ossBiz.ossUpload(bais, size, null, new IOssBiz.OssUploanListener() {
            @Override
            public void onProgress(double progress, View view) {

            }

            @Override
            public void onUpLoadFail(View view) {
                ToastUtils.showShortToast(BaseApplication.getContext(),
                        "上传失败，请重试");
                mMyView.hideLoading(false);
            }

            @Override
            public void onUploadSuccess() {
                mMyView.upLoadImageSuccess(position);
            }
        });
    }
}
