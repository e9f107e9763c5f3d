/*
 * Connects the credit-card view to recognition and image upload. Recognition requests go through
 * CreditCardModel with a callback, and uploads go through the IOssBiz instance from
 * OssBizImpl.getInstance(). Each outcome is forwarded to the view. For recognition, the bank-card
 * flag is derived from the card type; for upload, the caller's flag is passed back unchanged.
 */
package com.ms.smart.fragment.cardmanage;

import android.view.View;

import com.ms.smart.base.BaseApplication;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.model.BaseModel;
import com.ms.smart.util.ToastUtils;

import java.util.Map;

class CreditCardPresenter implements CreditCardContract.MyPresenter {
    private CreditCardContract.MyModel mMyModel;
    private CreditCardContract.MyView mMyView;
    private IOssBiz ossBiz;
    public CreditCardPresenter(CreditCardContract.MyView mMyView) {
        this.mMyView = mMyView;
        mMyModel = new CreditCardModel(mMyView);
        ossBiz = OssBizImpl.getInstance();
    }

    @Override
    public void ocrIndentity(String imgbase, String cardType, String cardInterface) {
        mMyModel.ocrIndentity(imgbase, cardType, cardInterface, new BaseModel.DataSuccess<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, String msg) {
                mMyView.hideLoading(true);
                // The flag is true only when cardType equals "bankCard" exactly; for example,
                // "idCard" gives false. cardType must be non-null here, because equals is called
                // on it.
                mMyView.ocrIndentitySuccess( data ,cardType.equals("bankCard"));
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
    public void upLoadImage(byte[] data, int w,boolean isbankcard) {
        // The bytes, the value w and a null third argument go straight to ossUpload. isbankcard is
        // captured so the success callback can echo it to the view.
        ossBiz.ossUpload(data, w, null, new IOssBiz.OssUploanListener() {
            @Override
            public void onUpLoadFail(View v) {
                // A failed upload shows a toast and ends loading, and upLoadImageSuccess is not
                // called.
                ToastUtils.showShortToast(BaseApplication.getContext(), "上传失败，请重试");
                mMyView.hideLoading(true);
            }

            @Override
            public void onUploadSuccess() {
                mMyView.upLoadImageSuccess(isbankcard);
            }

            @Override
            public void onProgress(double currentProgress, View v) {

            }
        });
    }
}
