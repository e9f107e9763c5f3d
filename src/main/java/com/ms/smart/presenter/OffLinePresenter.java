/*
 * Drives the offline-payment screen: it fetches account data, uploads a receipt image through the
 * shared OSS helper and submits the offline payment, passing each result on to the view. A failed
 * account fetch or upload only shows a toast, while a failed payment also hides loading. On upload
 * success the image URL is built here from the object name, the stored phone number and a version
 * string, so the view gets a path and not an upload response.
 */
package com.ms.smart.presenter;

import android.view.View;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.contract.OffLineContract;
import com.ms.smart.model.OffLineModel;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.Map;

public class OffLinePresenter implements OffLineContract.MyPresenter {
    private final OffLineContract.MyView mMyView;
    private final OffLineContract.MyModel mMyModel;
    private IOssBiz ossBiz;

    public OffLinePresenter(OffLineContract.MyView myView) {
        this.mMyView = myView;
        mMyModel = new OffLineModel();
        ossBiz = OssBizImpl.getInstance();
    }

    @Override
    public void getAccountData() {
        mMyModel.getAccountData(new OffLineContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String,String> data,String msg) {
                mMyView.getAccountSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(BaseApplication.getContext(), msg);
            }
        });
    }

    @Override
    public void upLoadImage(byte[] data, int requestCode, ImageView imageview, int cameraIndex, boolean isFromCapture, String uoloadId) {
        // Progress is ignored. The view learns of success only through upLoadImageSuccess, which
        // receives the cameraIndex and isFromCapture it passed in, so it can place the URL in the
        // right slot.
        ossBiz.ossUpload(data, requestCode, uoloadId,imageview, new IOssBiz.OssUploanListener() {
            @Override
            public void onUpLoadFail(View imageview) {
                ToastUtils.showShortToast(BaseApplication.getContext(),"上传失败，请重试");
            }
            @Override
            public void onUploadSuccess() {
                // The URL is rebuilt here rather than taken from the upload, and its object name
                // is getName(54) followed by uoloadId.
                String picname = OssBizImpl.getName(54) + uoloadId;
                // The path segments are the phone number, the version string, and then picname
                // with ".jpeg" added.
                String uploadImgUrl = "http://upload-bucket.example/" +
                        SharedPrefsUtil.Companion.getInstance().getPhone() + "/" +
                        UIUtils.getString(R.string.checkVerName) + "/" +
                        picname + ".jpeg";
                mMyView.upLoadImageSuccess(isFromCapture,cameraIndex,uploadImgUrl);
            }
            @Override
            public void onProgress(double v, View imageview) {
            }
        });
    }

    @Override
    public void offLinePay(final String orderNum, String totalAmount, String dropReceiptPicUrl, String payTime, String payeeCardNum, String payeeAccountName) {
        // The model takes the callback first, followed by the six payment fields, passed unchanged
        // and in the same order.
        mMyModel.offLinePay(new OffLineContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String,String> data,String msg) {
                mMyView.paySuccess(data);
            }

            @Override
            public void onFail(String msg) {
                // Only the failure path hides loading here. On success the data goes to the view
                // through paySuccess.
                mMyView.hideLoading(false);
                ToastUtils.showShortToast(BaseApplication.getContext(), msg);
            }
        },orderNum, totalAmount, dropReceiptPicUrl, payTime, payeeCardNum, payeeAccountName);
    }
}
