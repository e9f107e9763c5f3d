/*
 * Manages the user's points screen: loading the balance, refreshing it and withdrawing points, all
 * through one IPointBiz with this presenter registered for three listener kinds. Loads and
 * refreshes both end in refreshViewByData with the balance and unbalance values. A load closes
 * with hideLoading(false), while a refresh closes with refreshComplete. A withdrawal opens with
 * showLoading(true) and reports success through depositSuccesss or failure through showError.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.PointBizImpl;
import com.ms.smart.biz.inter.IPointBiz;
import com.ms.smart.presenter.inter.IPointPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IPointView;

/**
 * 我的积分的Presenter实现类
 */

public class PointPresenterImpl implements IPointPresenter, IPointBiz.OnGetPointListenner,
        IPointBiz.OnPointDepositListenner, IPointBiz.OnRefreshPointListenner {

    private IPointView pointView;
    private IPointBiz pointBiz;

    public PointPresenterImpl(IPointView view) {
        this.pointView = view;
        pointBiz = new PointBizImpl();
    }

    /**
     * 获取我的积分
     */
    @Override
    public void getPoint() {
        pointView.showLoading(false);
        pointBiz.getPoint(this);
    }

    /**
     * 刷新我的积分
     * @param isVerify 是否显示刷新中状态
     */
    @Override
    public void refreshPoint(boolean isVerify) {
        // The refreshing indicator is shown only when isVerify is true. The request is sent either
        // way, and the refresh callbacks call refreshComplete in both cases.
        if(isVerify){
            pointView.showRefreshing();
        }
        pointBiz.refreshPoint(this);
    }

    /**
     * 提取积分
     * @param bankCardId 用户银行卡id
     * @param amount 提取金额
     * @param pbChecker 校验参数
     */
    @Override
    public void pointDeposit(String bankCardId, String amount, String pbChecker) {
        pointView.showLoading(true);
        // The card id, amount and check value are passed unchanged as strings; the presenter does
        // no checking of its own on them.
        pointBiz.pointDeposit(bankCardId, amount, pbChecker, this);
    }

    /**
     * 获取积分成功
     */
    @Override
    public void onGetPointSuccess(String balance, String unbalance) {
        pointView.hideLoading(false);
        pointView.refreshViewByData(balance, unbalance);
    }

    /**
     * 获取积分失败
     * @param message 失败提示
     */
    @Override
    public void onGetPointFail(String message) {
        pointView.hideLoading(false);
        pointView.showError("", message, false);
    }

    /**
     * 提取积分成功
     */
    @Override
    public void onPointDepositSuccess(String resultStr) {
        pointView.hideLoading(true);
        pointView.depositSuccesss(resultStr);
    }

    /**
     * 提取积分失败
     * @param message 失败提示
     */
    @Override
    public void onPointDepositFail(String message) {
        pointView.hideLoading(true);
        pointView.showError("", message, true);
    }

    /**
     * 刷新我的积分成功
     */
    @Override
    public void onRefreshPointSuccess(String balance, String unbalance) {
        pointView.refreshComplete();
        pointView.refreshViewByData(balance, unbalance);
    }

    /**
     * 刷新我的积分失败
     * @param message 失败提示
     */
    @Override
    public void onRefreshPointFail(String message) {
        pointView.refreshComplete();
        // Refresh failures appear as a short toast from the application context, not through the
        // view's showError.
        ToastUtils.showShortToast(UIUtils.getContext(), message);
    }
}
