/*
 * Runs a card-less payment using two separate business objects. createOrder places an order
 * through one, and getTdcode fetches a code for an order number through the other. Both report to
 * the same view. Each success hides loading and forwards its data, while the failure and exception
 * paths hide loading and show the message, with an empty code for failures.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ScanSwipeBizImpl;
import com.ms.smart.biz.impl.YlzfBizImpl;
import com.ms.smart.biz.inter.IScanSwipeBiz;
import com.ms.smart.biz.inter.IYlzfBiz;
import com.ms.smart.presenter.inter.INoCardPayPresenter;
import com.ms.smart.viewInterface.INoCardPayView;

import java.util.Map;

public class NoCardPayPresenterImpl implements INoCardPayPresenter
        ,IScanSwipeBiz.OnGetTdcodeListener,IYlzfBiz.OnOrderListener {
    private INoCardPayView scanSwipeView;
    private IScanSwipeBiz scanSwipeBiz;
    private IYlzfBiz ylzfBiz;

    public NoCardPayPresenterImpl(INoCardPayView scanSwipeView) {
        this.scanSwipeView = scanSwipeView;
        scanSwipeBiz = new ScanSwipeBizImpl();
        ylzfBiz = new YlzfBizImpl();
    }

    @Override
    public void getTdcode(String orderNumber) {
        scanSwipeView.showLoading(true);
        // The business method is named getTdCode, with a capital C, unlike this presenter method.
        scanSwipeBiz.getTdCode(orderNumber,this);
    }

    @Override
    public void createOrder(String id) {
        scanSwipeView.showLoading(true);
        // This presenter always sends the two middle arguments as empty strings.
        ylzfBiz.createOrder(id,"","",this);
    }

    @Override
    public void onGetTdSuccess(String tdcode, String order, String data) {
        scanSwipeView.hideLoading(true);
        // The three values are forwarded unchanged and in the same order they arrive.
        scanSwipeView.showTdcodeSuccess(tdcode,order,data);
    }

    @Override
    public void onGetTdFail(String msg) {
        scanSwipeView.hideLoading(true);
        scanSwipeView.showError("",msg,true);
    }

    @Override
    public void onGetTdException(String msg) {
        scanSwipeView.hideLoading(true);
        scanSwipeView.showException(msg,true);
    }

    @Override
    public void onOrderSuccess(Map<String, String> orderResult) {
        scanSwipeView.hideLoading(true);
        // The order result map is forwarded as received, and this presenter does not start
        // getTdcode by itself.
        scanSwipeView.showOrderSuccess(orderResult);
    }

    @Override
    public void onOrderFail(String msg) {
        scanSwipeView.hideLoading(true);
        scanSwipeView.showError("",msg,true);
    }

    @Override
    public void onOrderException(String msg) {
        scanSwipeView.hideLoading(true);
        scanSwipeView.showException(msg,true);
    }
}
