/*
 * Connects the card-modify view to recognition through CardModifyModel and to image upload through
 * the IOssBiz instance from OssBizImpl.getInstance(). Each outcome is forwarded to the view.
 * Unlike the credit-card presenter, no bank-card flag is computed or passed along.
 */
package com.ms.smart.fragment.cardmodify;

import android.view.View;

import com.ms.smart.base.BaseApplication;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.model.BaseModel;
import com.ms.smart.util.ToastUtils;

import java.util.Map;

class CardModifyPresenter implements CardModifyContract.MyPresenter {
    private CardModifyContract.MyModel mMyModel;
    private CardModifyContract.MyView mMyView;
    private IOssBiz ossBiz;
    public CardModifyPresenter(CardModifyContract.MyView mMyView) {
        this.mMyView = mMyView;
        mMyModel = new CardModifyModel(mMyView);
        ossBiz = OssBizImpl.getInstance();
    }

    @Override
    public void ocrIndentity(String imgbase, String cardType) {
        mMyModel.ocrIndentity(imgbase, cardType, new BaseModel.DataSuccess<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, String msg) {
                // Loading is hidden with false before the view receives the recognition map.
                mMyView.hideLoading(false);
                mMyView.ocrIndentitySuccess( data);
            }

            @Override
            public void onFail(String msg) {
                // On failure, only showError receives the message; ocrIndentitySuccess is not
                // called.
                mMyView.showError("", msg,false);
            }
        });
    }

    @Override
    public void upLoadImage(byte[] data, int w) {
        // The bytes and w go to ossUpload with a null third argument, and success is reported only
        // through upLoadImageSuccess.
        ossBiz.ossUpload(data, w, null, new IOssBiz.OssUploanListener() {
            @Override
            public void onUpLoadFail(View v) {
                ToastUtils.showShortToast(BaseApplication.getContext(), "上传失败，请重试");
                // A failed upload shows a toast and ends loading with false.
                mMyView.hideLoading(false);
            }

            @Override
            public void onUploadSuccess() {
                mMyView.upLoadImageSuccess();
            }

            @Override
            public void onProgress(double currentProgress, View v) {

            }
        });
    }
}
