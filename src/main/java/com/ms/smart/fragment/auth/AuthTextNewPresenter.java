/*
 * Drives AuthTextNewContract's view through one ocrIndentity round trip. It shows loading,
 * delegates the request to a model it creates itself, and on success hides loading and passes the
 * map along with whether the front side was requested.
 */
package com.ms.smart.fragment.auth;

import com.ms.smart.model.BaseModel;

import java.util.Map;

class AuthTextNewPresenter implements AuthTextNewContract.MyPresenter {
    private AuthTextNewContract.MyView mMyView;
    private AuthTextNewContract.MyModel mMyModel;

    public AuthTextNewPresenter(AuthTextNewContract.MyView iView) {
        this.mMyView = iView;
        mMyModel = new AuthTextNewModel(iView);
    }

    @Override
    public void ocrIndentity(String imgUrl, String cardType,String cardInterface) {
        mMyView.showLoading(false);
        mMyModel.ocrIndentity(imgUrl, cardType,cardInterface, new BaseModel.DataSuccess<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, String resultMsg) {
                mMyView.hideLoading(false);
                // isFront is true only for the exact, case-sensitive string "front". Any other
                // value gives false, and a null cardInterface throws here once success arrives.
                mMyView.ocrIndentitySuccess(data,cardInterface.equals("front"));
            }

            @Override
            public void onFail(String msg) {
                // The failure path calls only showError, leaving the view without an
                // ocrIndentitySuccess call.
                mMyView.showError("", msg, false);
            }
        });
    }
}
