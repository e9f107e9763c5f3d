/*
 * Connects a FindContract view to FindModel for two lookups and forwards the model's results to
 * the view. getRealNameResult keeps androidUrl in the closure unchanged, so the view receives it
 * together with the data. On failure, both calls show an error, and only the real-name lookup also
 * calls getRealNameResultFail. The view is passed into FindModel when the presenter is built.
 */
package com.ms.smart.presenter;

import com.ms.smart.contract.FindContract;
import com.ms.smart.model.BaseModel;
import com.ms.smart.model.FindModel;

import java.util.Map;

public class FindPresenter implements FindContract.MyPresenter {
    private FindContract.MyView mMyView;
    private FindContract.MyModel mMyModel;

    public FindPresenter(FindContract.MyView myView) {
        this.mMyView = myView;
        this.mMyModel = new FindModel(mMyView);
    }

    @Override
    public void getRealNameResult(final String androidUrl) {
        mMyModel.getRealNameResult(new BaseModel.DataSuccess<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, String msg) {
                mMyView.getRealNameResult(data,androidUrl);
            }

            @Override
            public void onFail(String msg) {
                mMyView.showError("", msg, false);
                // This is called after showError, so the view both displays the message and learns
                // that this particular lookup failed.
                mMyView.getRealNameResultFail();
            }
        });
    }

    @Override
    public void getAuthInfo() {
        mMyModel.getAuthInfo(new BaseModel.DataSuccess<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, String msg) {
                mMyView.getAuthInfo(data);
            }

            @Override
            public void onFail(String msg) {
                mMyView.showError("", msg, false);
            }
        });
    }
}
