/*
 * Loads user detail records for an IUserDetailsView. getDistributions shows loading and passes
 * params to a UserDetailsBiz with this presenter as the listener. Each callback hides loading with
 * the same false flag used to show it. Success then passes the list of maps to setData, failure
 * goes to showError with its code, and exceptions go to showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UserDetailsBiz;
import com.ms.smart.biz.inter.IUserDetailsBiz;
import com.ms.smart.presenter.inter.IUserDetailsPresenter;
import com.ms.smart.viewInterface.IUserDetailsView;

import java.util.List;
import java.util.Map;

/**
 * desc: 用户详情
 */
public class UserDetailsPresenterImpl implements IUserDetailsPresenter,
        IUserDetailsBiz.OnDistributionListener {

    private IUserDetailsView mDistributionView;
    private IUserDetailsBiz mDistributionBiz;

    public UserDetailsPresenterImpl(IUserDetailsView mDistributionView) {
        this.mDistributionView = mDistributionView;
        mDistributionBiz = new UserDetailsBiz();
    }

    @Override
    public void getDistributions(String params) {
        mDistributionView.showLoading(false);
        mDistributionBiz.getDistributions(params, this);
    }

    @Override
    public void onDistributionSuccess(List<Map<String, String>> messages) {
        mDistributionView.hideLoading(false);
        mDistributionView.setData(messages);
    }

    @Override
    public void onDistributionFail(String code, String message) {
        mDistributionView.hideLoading(false);
        // Unlike the upgrade presenters, this keeps the code from the business layer and passes it
        // to the view.
        mDistributionView.showError(code, message,false);
    }

    @Override
    public void onDistributionException(String message) {
        mDistributionView.hideLoading(false);
        mDistributionView.showException(message,false);
    }
}
