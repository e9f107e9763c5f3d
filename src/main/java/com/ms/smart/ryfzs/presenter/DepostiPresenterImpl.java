/*
 * Serves the deposit transfer screen with two bizzes: AccountBizImpl for the account balance and
 * DepositBizImpl for the transfer. getBalance shows loading and ends in the onAccount callbacks.
 * refreshBalance shows no loading and ends in the onAccountRefresh callbacks, which call
 * refreshComplete. deposit shows loading with the true flag and ends in depositSuccess,
 * depositFail or depositException. Balance data from both the first load and a refresh reaches the
 * same setData.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.ryfzs.biz.AccountBizImpl;
import com.ms.smart.ryfzs.biz.DepositBizImpl;
import com.ms.smart.ryfzs.viewinterface.IAccountBiz;
import com.ms.smart.ryfzs.viewinterface.IDepositBiz;
import com.ms.smart.ryfzs.viewinterface.IDepositPresenter;
import com.ms.smart.ryfzs.viewinterface.IDepositView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.Map;

/**
 * 保证金划款presenter
 */
public class DepostiPresenterImpl implements IDepositPresenter, IAccountBiz.OnAccountListenner, IDepositBiz.OnDepositListenner,IAccountBiz.OnAccountRefreshListener {

    /**
     * Shared by all three flows; the two bizzes report through separate listener interfaces, all
     * implemented here.
     */
    private IDepositView depositView;

    private IAccountBiz accountBiz;
    private IDepositBiz depositBiz;

    public DepostiPresenterImpl(IDepositView depositView) {
        this.depositView = depositView;
        this.accountBiz = new AccountBizImpl();
        this.depositBiz = new DepositBizImpl();
    }

    /**
     * 获取账户信息
     *
     * @param ayId
     */
    @Override
    public void getBalance(String ayId) {
        // First balance load, with loading flag false, matching the hide in every onAccount
        // callback.
        depositView.showLoading(false);
        accountBiz.getBalance(ayId, this);
    }

    @Override
    public void refreshBalance(String ayId) {
        // No loading here; each refresh callback calls refreshComplete to end the pull-down state
        // instead.
        accountBiz.refreshBalance(ayId, this);
    }

    /**
     * 保证金划款
     *
     * @param ayid
     * @param orderAmt
     * @param reserv1
     */
    @Override
    public void deposit(String ayid, String orderAmt, String reserv1) {
        // The transfer uses loading flag true, unlike the balance load's false, and every deposit
        // callback hides loading with the matching flag.
        depositView.showLoading(true);
        depositBiz.deposit(ayid, orderAmt, reserv1, this);
    }

    @Override
    public void onAccountSuccess(Map<String, String> datas) {
        depositView.hideLoading(false);
        depositView.setData(datas);
    }

    @Override
    public void onAccountFail(String code, String error) {
        depositView.hideLoading(false);
        depositView.showError(code, error, false);
    }

    @Override
    public void onAccountException(String desc) {
        depositView.hideLoading(false);
        depositView.showException(desc, false);
    }

    /**
     * 保证金划款成功回调
     *
     * @param result
     */
    @Override
    public void depositSuccess(Map<String,String> result) {
        depositView.hideLoading(true);
        // The result map from the biz is passed to the view as is.
        depositView.depositSucesss(result);
    }

    /**
     * 保证金划款失败回调
     *
     * @param code
     * @param error
     */
    @Override
    public void depositFail(String code, String error) {
        depositView.hideLoading(true);
        depositView.showError(code, error, true);
    }

    /**
     * 保证金划款异常回调
     *
     * @param desc
     */
    @Override
    public void depositException(String desc) {
        depositView.hideLoading(true);
        depositView.showException(desc, true);
    }

    /**
     * 下拉刷新账号余额回调 - 成功
     * @param datas
     */
    @Override
    public void onAccountRefreshSuccess(Map<String, String> datas) {
        depositView.refreshComplete();
        depositView.setData(datas);
    }

    /**
     * 下拉刷新账号余额回调 - 失败
     * @param code
     * @param error
     */
    @Override
    public void onAccountRefreshFail(String code, String error) {
        depositView.refreshComplete();
        // A failed refresh shows the error with flag true, while a failed first balance load uses
        // false.
        depositView.showError(code, error, true);
    }

    /**
     * 下拉刷新账号余额回调 - 异常
     * @param desc
     */
    @Override
    public void onAccountRefreshException(String desc) {
        depositView.refreshComplete();
        // A refresh exception only shows a toast with the description, unlike onAccountException,
        // which passes it to the view.
        ToastUtils.showShortToast(UIUtils.getContext(),desc);
    }
}
