/*
 * Acts as the presenter for an auth screen, relaying view actions to business objects and turning
 * their callbacks into view calls. Each request uses an anonymous listener that holds auth2View,
 * so every result returns to the same view. Image uploads either send bytes straight to the OSS
 * upload, or first compress a file and upload the bytes the compression callback hands back. The
 * submit requests show a blocking loading indicator (flag true), and every result callback hides
 * it before reporting. For bank requests, how failures are shown depends on the checkVerName
 * string resource.
 */
package com.ms.smart.presenter.impl;

import android.view.View;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.biz.impl.Auth2BizImpl;
import com.ms.smart.biz.impl.AuthBankBizImpl;
import com.ms.smart.biz.impl.ImageComBizImpl;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.biz.inter.IAuth2Biz;
import com.ms.smart.biz.inter.IAuthBankBiz;
import com.ms.smart.biz.inter.IImageCompBiz;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.presenter.inter.IAuth2Presenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IAuth2View;

import java.io.File;

public class Auth2PresenterImpl implements IAuth2Presenter {

    private IAuth2View auth2View;
    private IOssBiz ossBiz;
    private IAuth2Biz auth2Biz;
    private IAuthBankBiz authBankBiz;
    private IImageCompBiz imageCompBiz;

    public Auth2PresenterImpl(IAuth2View auth2View) {
        this.auth2View = auth2View;
        // The OSS business object comes from OssBizImpl.getInstance() rather than being
        // constructed here, unlike the other three, which are created per presenter.
        ossBiz = OssBizImpl.getInstance();
        auth2Biz = new Auth2BizImpl();
        authBankBiz = new AuthBankBizImpl();
        this.imageCompBiz = new ImageComBizImpl();
    }

    @Override
    public void ossUpload(byte[] bytes, int code, ImageView imageView) {
        // Loading shown here is hidden by both the fail and success callbacks; progress callbacks
        // leave it visible.
        auth2View.showLoading(true);
        ossBiz.ossUpload(bytes, code, imageView, new IOssBiz.OssUploanListener() {
            @Override
            public void onUpLoadFail(View view) {
                auth2View.hideLoading(true);
                auth2View.uploadFail(view);
            }

            @Override
            public void onUploadSuccess() {
                auth2View.hideLoading(true);
                auth2View.showTip("图片上传成功");
            }

            @Override
            public void onProgress(double progress, View imageView) {
                // The view handed back by the upload is forwarded, so the view can update the
                // progress of the matching image when several uploads run.
                auth2View.showProgress(progress, imageView);
            }
        });
    }

    @Override
    public void ossUpload(File file, long size, int code, View view) {
        // Uploading starts only inside onCompressFinish, once compression has produced the bytes.
        imageCompBiz.compress(file, size, code, view, new IImageCompBiz.OnCompressListenner() {
            @Override
            public void onCompressFinish(byte[] fileByte, int code, View view) {
                // code and view come from the compression callback, not from the outer arguments,
                // so they are whatever compress passed through.
                ossBiz.ossUpload(fileByte, code, view, new IOssBiz.OssUploanListener() {
                    @Override
                    public void onUpLoadFail(View view) {
                        auth2View.hideLoading(true);
                        auth2View.uploadFail(view);
                    }

                    @Override
                    public void onUploadSuccess() {
                        auth2View.hideLoading(true);
                        auth2View.showTip("图片上传成功");
                    }

                    @Override
                    public void onProgress(double progress, View imageView) {
                        auth2View.showProgress(progress, imageView);
                    }
                });
            }
        });
    }

    @Override
    public void authSubmit() {
        auth2View.showLoading(true);
        // A failure goes to showError with an empty error code; an exception goes to
        // showException. Both hide loading first.
        auth2Biz.authSubmit(new IAuth2Biz.OnSubmitListener() {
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
        });
    }

    @Override
    public void authBankSubmit() {
        auth2View.showLoading(true);
        authBankBiz.authBankSubmit(new IAuthBankBiz.OnSubmitListener() {
            @Override
            public void submitBankSuccess() {
                auth2View.hideLoading(true);
                auth2View.submitBankSuccess();
            }

            @Override
            public void submitBankFail(String errInfo) {
                auth2View.hideLoading(true);
                // When the checkVerName resource equals "cx", a failure is reported through
                // submitBankFail and errInfo is dropped. Any other value shows the generic error
                // with the message.
                if (UIUtils.getString(R.string.checkVerName).equals("cx")) {
                    auth2View.submitBankFail();
                } else {
                    auth2View.showError("", errInfo, true);
                }
            }

            @Override
            public void submitBankException(String errInfo) {
                auth2View.hideLoading(true);
                // Exceptions follow the same "cx" rule, so under that resource both failure kinds
                // look the same to the view.
                if (UIUtils.getString(R.string.checkVerName).equals("cx")) {
                    auth2View.submitBankFail();
                } else {
                    auth2View.showException(errInfo, true);
                }
            }
        });
    }

    @Override
    public void completionBankPic() {
        auth2View.showLoading(true);
        // Uses the same listener type and the same view callbacks as authBankSubmit, so the view
        // cannot tell which of the two requests a result belongs to.
        authBankBiz.completionBankPic(new IAuthBankBiz.OnSubmitListener() {
            @Override
            public void submitBankSuccess() {
                auth2View.hideLoading(true);
                auth2View.submitBankSuccess();
            }

            @Override
            public void submitBankFail(String errInfo) {
                auth2View.hideLoading(true);
                if (UIUtils.getString(R.string.checkVerName).equals("cx")) {
                    auth2View.submitBankFail();
                } else {
                    auth2View.showError("", errInfo, true);
                }
            }

            @Override
            public void submitBankException(String errInfo) {
                auth2View.hideLoading(true);
                if (UIUtils.getString(R.string.checkVerName).equals("cx")) {
                    auth2View.submitBankFail();
                } else {
                    auth2View.showException(errInfo, true);
                }
            }
        });
    }
}
