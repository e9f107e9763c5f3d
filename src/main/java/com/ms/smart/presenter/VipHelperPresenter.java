/*
 * Links the VIP helper view to VipHelperModel for three queries: VIP data and two paged lists. The
 * list queries pass page number, page size and a name filter as strings, and hand isRefresh and
 * isLeft to the view untouched along with the result map. Every failure shows a toast, and the two
 * list queries also call getDataFail so the view can react to the failed load.
 */
package com.ms.smart.presenter;

import com.ms.smart.base.BaseApplication;
import com.ms.smart.contract.VipHelperContract;
import com.ms.smart.model.VipHelperModel;
import com.ms.smart.util.ToastUtils;

import java.util.Map;

public class VipHelperPresenter implements VipHelperContract.MyPresenter {
    private final VipHelperContract.MyView mMyView;
    private final VipHelperContract.MyModel mMyModel;

    public VipHelperPresenter(VipHelperContract.MyView myView) {
        this.mMyView = myView;
        mMyModel = new VipHelperModel();
    }

    @Override
    public void getVipData() {
        mMyModel.getVipData(new VipHelperContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String,String> data) {
                mMyView.getVipDataSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(BaseApplication.getContext(), msg);
            }
        });
    }

    @Override
    public void queryStockholderList(String pageNum, String pageSize, String name, final boolean isRefresh, final boolean isLeft) {
        // The model takes the callback first, then pageNum, pageSize and name, in that order.
        mMyModel.queryStockholderList(new VipHelperContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String, String> data) {
                mMyView.queryStockholderList(data, isRefresh,  isLeft);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(BaseApplication.getContext(), msg);
                // This runs after the toast, and only on failure, so the view is told the list
                // load did not complete.
                mMyView.getDataFail();
            }
        }, pageNum, pageSize, name);
    }

    @Override
    public void queryInviterList(String pageNum, String pageSize, String name, final boolean isRefresh, final boolean isLeft) {

        // Works the same way as queryStockholderList, differing only in the model and view methods
        // it calls.
        mMyModel.queryInviterList(new VipHelperContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String, String> data) {
                mMyView.queryInviterList(data, isRefresh,  isLeft);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(BaseApplication.getContext(), msg);
                mMyView.getDataFail();
            }
        }, pageNum, pageSize, name);

    }

}
