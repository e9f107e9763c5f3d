/*
 * Runs the unbind request for a POS device serial. untiePos shows loading and passes fun, sn and
 * token to an UntiePosBizImpl, with this presenter as the listener. The success, failure and
 * exception callbacks each hide the loading indicator and then hand the result or error to an
 * IFeeView.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.UntiePosBizImpl;
import com.ms.smart.biz.inter.IUntiePosBiz;
import com.ms.smart.presenter.inter.IUntiePosPresenter;
import com.ms.smart.viewInterface.IFeeView;

import java.util.Map;

public class UntiePosPresenterImpl implements IUntiePosPresenter,IUntiePosBiz.OnUntiePosListenner {
    private IFeeView feeView;
    private IUntiePosBiz feeBiz;
    public UntiePosPresenterImpl(IFeeView feeView) {
        this.feeView = feeView;
        feeBiz=new UntiePosBizImpl();
    }

    @Override
    public void untiePos(String fun,String sn,String token) {//解绑
        feeView.showLoading(false);
        feeBiz.getUntiePos(fun,sn,token, this);
    }


    @Override
    public void onUntiePosSuccess(Map<String, String> parBeanList) {//解绑成功
        feeView.hideLoading(false);
        feeView.setData(parBeanList);
    }

    @Override
    public void onUntiePosFail(String code, String message) {//解绑失败
        feeView.hideLoading(false);
        feeView.showError(code, message,true);
    }

    @Override
    public void onUntiePosException(String message) {//失败
        feeView.hideLoading(false);
        // Unlike the failure path, exceptions go through showException with false as the flag, not
        // showError with true.
        feeView.showException(message,false);
    }
}
