/*
 * Runs the level-upgrade request for the VIP view and wraps it in a loading indicator: showLoading
 * runs before the model call, and hideLoading runs in both the success and failure callbacks.
 * LEVELID goes to VipModel unchanged, and on success the result map reaches the view's
 * stockholderUpgrade before loading is hidden.
 */
package com.ms.smart.presenter;

import com.ms.smart.base.BaseApplication;
import com.ms.smart.contract.VipContract;
import com.ms.smart.model.VipModel;
import com.ms.smart.util.ToastUtils;

import java.util.Map;

public class VipPresenter implements VipContract.MyPresenter {

    private VipContract.MyView mMyView;
    private VipContract.MyModel mMyModel;

    public VipPresenter(VipContract.MyView myView) {
        this.mMyView = myView;
        mMyModel = new VipModel();
    }

    @Override
    public void stockholderUpgrade(String LEVELID) {
        mMyView.showLoading(false);
        mMyModel.stockholderUpgrade(LEVELID, new VipContract.DataSuccess(){

            @Override
            public void onSuccess(Map<String, String> data) {
                mMyView.stockholderUpgrade(data);
                mMyView.hideLoading(false);
            }

            @Override
            public void onFail(String msg) {
                // On failure, the message is shown as a toast and the view receives no data, only
                // the end of loading.
                ToastUtils.showShortToast(BaseApplication.getContext(), msg);
                mMyView.hideLoading(false);
            }

        });

    }

}
