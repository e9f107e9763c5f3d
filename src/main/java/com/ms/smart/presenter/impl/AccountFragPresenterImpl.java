/*
 * Connects an account screen view to an IGetAccountBiz instance. Request methods show a loading
 * state and hand the work to the biz layer. The biz layer reports back through callbacks that hide
 * the loading state and push data or errors to the view. The presenter itself is the listener for
 * the initial load and the refresh, while the menu and wallet-balance requests use anonymous
 * listeners that only forward results or toast failures. Apart from the view and the biz object,
 * both set in the constructor, no state is kept.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.GetAccountBizImpl;
import com.ms.smart.biz.inter.IGetAccountBiz;
import com.ms.smart.presenter.inter.IAccountFragPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IAccountFragView;

import java.util.Map;

public class AccountFragPresenterImpl implements IAccountFragPresenter, IGetAccountBiz.OnGetAccountListenner, IGetAccountBiz.OnRefreshAccountListenner {

    private IAccountFragView accountFragView;
    private IGetAccountBiz getAccountBiz;

    public AccountFragPresenterImpl(IAccountFragView accountFragView) {
        this.accountFragView = accountFragView;
        getAccountBiz = new GetAccountBizImpl();
    }

    @Override
    public void getAuthInfo() {
        accountFragView.showLoading(false);
        getAccountBiz.getAccount(this);

    }

    @Override
    public void refreshAuthInfo(boolean flag) {
        if (flag) {
            accountFragView.showRefreshing();
        }
        accountFragView.showLoading(false);
        getAccountBiz.refreshAccount(this);
    }

    @Override
    public void getMineMenus() {
        // No loading state is shown for this request, so the listener touches the view only on
        // success; a failure just shows a toast.
        getAccountBiz.getMineMenus(new IGetAccountBiz.OnMineMenusListener() {
            @Override
            public void onMineMenusSuccess(Map<String, String> map) {
                accountFragView.onMenuList(map);
            }

            @Override
            public void onMineMenusFail(String respDesc) {
                ToastUtils.showShortToast(respDesc);
            }

        });
    }

    @Override
    public void getWalletBalance() {
        getAccountBiz.getWalletBalance(new IGetAccountBiz.OnCommonListener() {
            @Override
            public void onSuccess(Map<String, String> map) {
                accountFragView.onWalletBalance(map);
            }

            @Override
            public void onFail(String respDesc) {
                ToastUtils.showShortToast(respDesc);
            }

        });
    }

    @Override
    public void onGetAccountSuccess(Map<String, String> map) {
        accountFragView.hideLoading(false);
        accountFragView.refreshViewByData(map);
    }

    @Override
    public void onGetAccountFail(String respDesc) {
        accountFragView.hideLoading(false);
        // The failure and exception paths end the same way, with an empty title and the
        // description passed to showError.
        accountFragView.showError("", respDesc, true);
    }

    @Override
    public void onGetAccountException(String respDesc) {
        accountFragView.hideLoading(false);
        accountFragView.showError("", respDesc, true);
    }

    @Override
    public void onRefreshAccountSuccess(Map<String, String> map) {
        accountFragView.refreshComplete();
        accountFragView.hideLoading(false);
        accountFragView.refreshViewByData(map);
    }

    @Override
    public void onRefreshAccountFail(String respDesc) {
        accountFragView.refreshComplete();
        accountFragView.hideLoading(false);
        ToastUtils.showShortToast(UIUtils.getContext(), respDesc);
    }

}
