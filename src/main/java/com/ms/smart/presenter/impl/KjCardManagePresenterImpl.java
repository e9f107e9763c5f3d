/*
 * Deletes a quick-pay card by id and reports the result to the card management view. delete shows
 * loading and registers this presenter as the listener. Success forwards the result map, failure
 * forwards a code and a message, and an exception forwards only a message, and each path hides the
 * loading indicator first.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.KjCardManageBizImpl;
import com.ms.smart.biz.inter.IKjCardManageBiz;
import com.ms.smart.presenter.inter.IKjCardManagePresenter;
import com.ms.smart.viewInterface.IKjCardManageView;

import java.util.Map;

public class KjCardManagePresenterImpl implements IKjCardManagePresenter
        ,IKjCardManageBiz.OnDeleteListener {
    private IKjCardManageView         mKjCardManageView;
    private IKjCardManageBiz  mKjCardManageBiz;


    public KjCardManagePresenterImpl(IKjCardManageView kjCardManageView) {
        mKjCardManageView = kjCardManageView;
        mKjCardManageBiz = new KjCardManageBizImpl();
    }


    @Override
    public void delete(String id) {
        mKjCardManageView.showLoading(true);
        // No id check happens here, so an empty or null id reaches the business object as given.
        mKjCardManageBiz.delete(id,this);
    }

    @Override
    public void deleteSuccess(Map<String, String> map) {
        mKjCardManageView.hideLoading(true);
        mKjCardManageView.deleteCardSuccess(map);
    }

    @Override
    public void deleteFail(String code, String msg) {
        mKjCardManageView.hideLoading(true);
        mKjCardManageView.showError(code,msg,true);
    }

    @Override
    public void deleteException(String msg) {
        mKjCardManageView.hideLoading(true);
        mKjCardManageView.showException(msg,true);
    }


}
