/*
 * Fetches the payment channels for the shared checkout. getPayChannel shows loading with flag
 * false and asks IPublickCounterBiz for the channels of an order by type and number, with this
 * presenter as listener. Each callback closes loading with the same flag, then passes the
 * RespListBean to getChannelSuccess, or the error or exception to the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.PublickCounterBizImpl;
import com.ms.smart.biz.inter.IPublickCounterBiz;
import com.ms.smart.presenter.inter.IPublickCounterPresenter;
import com.ms.smart.viewInterface.IPublickCounterView;

public class PublickCounterPresenterImpl implements IPublickCounterPresenter, IPublickCounterBiz.OnPublickCounterListener {

    /**
     * Holds the checkout view passed to the constructor.
     */
    private IPublickCounterView upCommitView;
    private IPublickCounterBiz publickCounterBiz;
    public PublickCounterPresenterImpl(IPublickCounterView upCommitView){
        this.upCommitView = upCommitView;
        this.publickCounterBiz = new PublickCounterBizImpl();
    }

    /**
     * 获取公共收银台支付方式
     */
    @Override
    public void getPayChannel(String orderType, String orderNo) {
        upCommitView.showLoading(false);
        publickCounterBiz.getPayChannel(orderType, orderNo,this);
    }

    @Override
    public void onPublickCounterFail(String code, String message) {
        upCommitView.hideLoading(false);
        upCommitView.showError(code,message,false);
    }

    @Override
    public void onPublickCounterException(String message) {
        upCommitView.hideLoading(false);
        upCommitView.showException(message,false);
    }

    @Override
    public void onPublickCounterSuccess(RespListBean data) {
        upCommitView.hideLoading(false);
        upCommitView.getChannelSuccess(data);
    }


}
