/*
 * Connects MyView to a QueryHolderModel that it creates and owns, for the holder and partner
 * queries. Each method shows a loading indicator, then starts the model call. On success the
 * result map goes to the view, and on failure the message appears as a short toast. Both branches
 * hide the indicator, and every call passes false as the loading flag.
 */
package com.ms.smart.presenter;

import com.ms.smart.base.BaseApplication;
import com.ms.smart.contract.QueryHolderContract;
import com.ms.smart.model.QueryHolderModel;
import com.ms.smart.util.ToastUtils;

import java.util.Map;

/**
 * 股东查询
 */
public class QueryHolderPresenter implements QueryHolderContract.MyPresenter{

    private final QueryHolderContract.MyView mMyView;
    private final QueryHolderContract.MyModel mMyModel;

    public QueryHolderPresenter(QueryHolderContract.MyView mMyView) {
        this.mMyView = mMyView;
        mMyModel = new QueryHolderModel();
    }

    @Override
    public void getHolderData() {
        mMyView.showLoading(false);
        mMyModel.getHolderData(new QueryHolderContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String, String> map, String message) {
                // Here the data is delivered before loading is hidden; getPartner does it the
                // other way round.
                mMyView.getHolderDataSuccess(map);
                mMyView.hideLoading(false);
            }

            @Override
            public void onFail(String message) {
                // The toast uses the application context rather than one from the view.
                ToastUtils.showShortToast(BaseApplication.getContext(), message);
                mMyView.hideLoading(false);
            }
        });
    }

    @Override
    public void getPartner() {
        mMyView.showLoading(false);
        mMyModel.getPartnerData(new QueryHolderContract.DataSuccess() {
            @Override
            public void onSuccess(Map<String, String> map, String message) {
                mMyView.hideLoading(false);
                mMyView.getPartnerDataSuccess(map);
            }

            @Override
            public void onFail(String message) {
                mMyView.hideLoading(false);
                ToastUtils.showShortToast(BaseApplication.getContext(), message);
            }
        });
    }
}
