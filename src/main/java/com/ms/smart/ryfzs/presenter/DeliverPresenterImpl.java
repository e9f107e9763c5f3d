/*
 * Submits a transfer of deliverAmt with a remark through DeliverBizImpl and reports the outcome to
 * IDeliverView. Loading is shown with the true flag before the call. Every callback hides it with
 * the same flag before reporting success, an error with its code, or an exception.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.DeliverBizImpl;
import com.ms.smart.ryfzs.viewinterface.IDeliverBiz;
import com.ms.smart.ryfzs.viewinterface.IDeliverPresenter;
import com.ms.smart.ryfzs.viewinterface.IDeliverView;

/**
 * 划款presenter
 */
public class DeliverPresenterImpl implements IDeliverPresenter,IDeliverBiz.OnDeliverListener{

    private IDeliverView deliverView;
    private IDeliverBiz deliverBiz;

    public DeliverPresenterImpl(IDeliverView deliverView) {
        this.deliverView = deliverView;
        // Each presenter creates its own biz.
        this.deliverBiz = new DeliverBizImpl();
    }

    /**
     * 划款
     *
     * @param deliverAmt 划款金额
     * @param remark
     */
    @Override
    public void deliver(String deliverAmt, String remark) {
        deliverView.showLoading(true);
        deliverBiz.deliver(deliverAmt, remark, this);
    }

    @Override
    public void onDeliverSuccess() {
        deliverView.hideLoading(true);
        deliverView.deliverSuccess();
    }

    @Override
    public void onDeliverFail(String code, String error) {
        deliverView.hideLoading(true);
        // Both the failure and the exception paths pass true, matching the flag used when loading
        // was shown.
        deliverView.showError(code, error, true);
    }

    @Override
    public void onDeliverException(String desc) {
        deliverView.hideLoading(true);
        deliverView.showException(desc, true);
    }
}
