/*
 * Connects AuthBankInfoContract's view to a model it creates itself. Each ocrIndentity call shows
 * the loading state, hands the request to the model, and passes the callback result back to the
 * view.
 */
package com.ms.smart.fragment.auth;

import com.ms.smart.model.BaseModel;

import java.util.Map;

class AuthBankInfoPresenter implements AuthBankInfoContract.MyPresenter {
    private AuthBankInfoContract.MyView mMyView;
    private AuthBankInfoContract.MyModel mMyModel;

    public AuthBankInfoPresenter(AuthBankInfoContract.MyView iView) {
        this.mMyView = iView;

        mMyModel = new AuthBankInfoModel(iView);
    }

    @Override
    public void ocrIndentity(String imgUrl, String cardType) {
        // Loading starts before the asynchronous request, and only the success path hides it
        // again.
        mMyView.showLoading(false);
        mMyModel.ocrIndentity(imgUrl, cardType, new BaseModel.DataSuccess<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, String resultMsg) {
                mMyView.hideLoading(false);
                mMyView.ocrIndentitySuccess(data);
            }

            @Override
            public void onFail(String msg) {
                // A failure goes to showError with an empty first argument and the server message.
                // ocrIndentitySuccess is never reached on this path.
                mMyView.showError("", msg, false);
            }
        });
    }
}
