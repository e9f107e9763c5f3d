/*
 * Handles three merchant requests for one view: auth info, limits, and uploading a province and
 * city. Each public method shows loading and passes this presenter as that request's listener. The
 * matching success callback hides loading and calls setData, getLimitInfo or uploadCitySucceed.
 * Failures and exceptions hide loading and go to showError or showException, except a failed city
 * upload, which shows a short toast.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.impl.MerchantBizImpl;
import com.ms.smart.biz.inter.IMerchantBiz;
import com.ms.smart.presenter.inter.IMerchantPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IMerchantView;

public class IMerchantPresenterImpl implements IMerchantPresenter, IMerchantBiz.OnGetAuthListener, IMerchantBiz.OnGetLimitListener, IMerchantBiz.OnUploadPCityListener {

    private IMerchantView merchantView;
    private IMerchantBiz merchantBiz;

    public IMerchantPresenterImpl(IMerchantView view) {
        this.merchantView = view;
        this.merchantBiz = new MerchantBizImpl();
    }

    @Override
    public void getMerchants() {
        merchantView.showLoading(false);
        // getMerchants fetches the auth info, and the response bean goes to setData.
        merchantBiz.getAuthInfo(this);
    }

    @Override
    public void getLimit() {
      merchantView.showLoading(false);
        // All three requests use the same showLoading and hideLoading pair, so whichever reply
        // comes first hides the indicator.
        merchantBiz.getLimit(this);
    }

    @Override
    public void uploadPCity(String provice , String city) {
        merchantView.showLoading(false);
        merchantBiz.uploadPCity(provice,city,this);
    }

    @Override
    public void onGetAuthSuccess(RespBean respBean) {
        merchantView.hideLoading(false);
        merchantView.setData(respBean);
    }

    @Override
    public void onGetAuthFail(String errorInfo) {
        merchantView.hideLoading(false);
        merchantView.showError("", errorInfo, false);
    }

    @Override
    public void onGetAuthException(String exception) {
        merchantView.hideLoading(false);
        merchantView.showException(exception, false);
    }

    @Override
    public void onGetLimitSuccess(RespBean respBean) {
        merchantView.hideLoading(false);
        merchantView.getLimitInfo(respBean);
    }

    @Override
    public void onGetLimitFail(String errorInfo) {
        merchantView.hideLoading(false);
        merchantView.showError("", errorInfo, false);
    }

    @Override
    public void onGetLimitException(String exception) {
        merchantView.hideLoading(false);
        merchantView.showException(exception, false);
    }

    @Override
    public void onUploadPCitySuccess(RespBean respBean) {
        merchantView.hideLoading(false);
        // The upload response bean is not passed on; the view is only told the upload succeeded.
        merchantView.uploadCitySucceed();
    }

    @Override
    public void onUploadPCityFail(String errorInfo) {
        merchantView.hideLoading(false);
        // The toast uses the application context from UIUtils, not the view.
        ToastUtils.showShortToast(UIUtils.getContext(), errorInfo);
    }
}
