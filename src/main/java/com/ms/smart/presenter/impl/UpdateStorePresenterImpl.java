/*
 * Saves edited shop content through an UpdateStoreBizImpl and reports back to an IUpdateStoreView.
 * update shows loading and passes the content with this presenter as the listener. Both callbacks
 * hide loading before passing on the result string or the error.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UpdateStoreBizImpl;
import com.ms.smart.biz.inter.IUpdateStoreBiz;
import com.ms.smart.presenter.inter.IUpdateStorePresenter;
import com.ms.smart.viewInterface.IUpdateStoreView;

/**
 * 描述: 店铺编辑
 */
public class UpdateStorePresenterImpl implements IUpdateStorePresenter,IUpdateStoreBiz.OnUpdateStoreListener{
    private IUpdateStoreView   updateStoreView;
    private final UpdateStoreBizImpl mUpdateStoreBiz;

    public UpdateStorePresenterImpl(IUpdateStoreView updateStoreView){
        this.updateStoreView = updateStoreView;
        mUpdateStoreBiz=new UpdateStoreBizImpl();
    }



    @Override
    public void update(String content) {
        updateStoreView.showLoading(true);
        mUpdateStoreBiz.updateStore(content,this);
    }

    @Override
    public void onUpdateStoreSucceed(String result) {
        updateStoreView.hideLoading(true);
        updateStoreView.updateStoreSucceed(result);
    }

    @Override
    public void onUpdateStoreFail(String message) {
        updateStoreView.hideLoading(true);
        // The listener supplies no code, so null is passed as the code to showError.
        updateStoreView.showError(null,message,true);
    }
}
