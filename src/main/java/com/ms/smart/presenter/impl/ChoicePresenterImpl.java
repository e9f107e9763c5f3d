/*
 * Submits a chosen account and reports back to a referrer view. choiceSubmit shows loading with
 * the true flag and registers this presenter as listener. Each callback hides loading with the
 * same flag before passing on the result map, the error text or the exception message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ChoiceBizImpl;
import com.ms.smart.biz.inter.IChoiceBiz;
import com.ms.smart.presenter.inter.IChoicePresenterImpl;
import com.ms.smart.viewInterface.IReferrerView;

import java.util.Map;

public class ChoicePresenterImpl implements IChoicePresenterImpl,IChoiceBiz.OnChoiceListener{

    private IReferrerView mReferrerView;

    private IChoiceBiz mReferrerBiz;

    public ChoicePresenterImpl(IReferrerView v) {
        this.mReferrerView = v;
        mReferrerBiz = new ChoiceBizImpl();
    }

    @Override
    public void choiceSubmit(String account) {
        mReferrerView.showLoading(true);
        mReferrerBiz.choiceSubmit(account,this);
    }

    @Override
    public void choiceSuccess(Map<String,String> data) {
        mReferrerView.hideLoading(true);
        // The success map from the biz layer is handed to referrerSuccess unchanged.
        mReferrerView.referrerSuccess(data);
    }

    @Override
    public void choiceFail(String error) {
        mReferrerView.hideLoading(true);
        mReferrerView.showError("",error,true);
    }

    @Override
    public void choiceException(String errorMsg) {
        mReferrerView.hideLoading(true);
        mReferrerView.showException(errorMsg,true);
    }


}
