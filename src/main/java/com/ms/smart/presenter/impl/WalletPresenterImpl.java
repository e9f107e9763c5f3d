/*
 * Backs a wallet screen with two business objects: GetAccountBizImpl loads and refreshes the
 * balance, and UrlCheckBizImpl checks a withdrawal URL. This presenter is the listener for all
 * three callback groups. getBalance shows a loading indicator with false and checkUrl with true,
 * and each one's callbacks hide it with the matching flag. refreshBalance shows no indicator, and
 * its failure only raises a toast.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.GetAccountBizImpl;
import com.ms.smart.biz.impl.UrlCheckBizImpl;
import com.ms.smart.biz.inter.IGetAccountBiz;
import com.ms.smart.biz.inter.IUrlCheckBiz;
import com.ms.smart.presenter.inter.IWalletPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IWalletView;

import java.util.Map;

/**
 * 描述:钱包
 */
public class WalletPresenterImpl implements IWalletPresenter,
        IGetAccountBiz.OnGetAccountListenner,
        IGetAccountBiz.OnRefreshAccountListenner,IUrlCheckBiz.UrlCheckListener{

    private IWalletView walletView;
    private IGetAccountBiz getAccountBiz;
    private IUrlCheckBiz mIUrlCheckBiz;

    public WalletPresenterImpl(IWalletView walletView) {
        this.walletView = walletView;
        getAccountBiz=new GetAccountBizImpl();
        mIUrlCheckBiz=new UrlCheckBizImpl();
    }




    @Override
    public void getBalance() {
        walletView.showLoading(false);
        getAccountBiz.getAccount(this);
    }

    @Override
    public void refreshBalance() {
        // No loading indicator is shown here, so the refresh callbacks do not hide one.
        getAccountBiz.refreshAccount(this);
    }

    @Override
    public void checkUrl(String checkType) {
        walletView.showLoading(true);
        // checkType goes in the position where UrlCheckPresenterImpl passes a url.
        mIUrlCheckBiz.checkUrl(checkType,this);
    }


    /**************************
     * 获取账户
     * @param body
     ***********************************/
    @Override
    public void onGetAccountSuccess(Map<String, String> body) {

        walletView.hideLoading(false);
    }

    @Override
    public void onGetAccountFail(String body) {
        walletView.hideLoading(false);
        walletView.showError("",body,false);
    }

    @Override
    public void onGetAccountException(String e) {
        walletView.hideLoading(false);
        walletView.showException(e,false);
    }


    /**************************
     * 刷新
     *
     * @param result
     ***********************************/
    @Override
    public void onRefreshAccountSuccess(Map<String, String> result) {

    }

    @Override
    public void onRefreshAccountFail(String message) {
        // Refresh failures show a toast through the application context from UIUtils instead of
        // going to the view.
        ToastUtils.showShortToast(UIUtils.getContext(), message);
    }


   /**************************
    * 提现 url 检测
    ***********************************/

    @Override
    public void onChckSuccess(String type,String result) {
        // The true flag here pairs with showLoading(true) in checkUrl, unlike the false used by
        // the balance request.
        walletView.hideLoading(true);
        walletView.getUrlSuccess(type,result);
    }

    @Override
    public void onChckFail(String message) {
        walletView.hideLoading(true);
        walletView.showError("",message,true);
    }

    @Override
    public void onCheckException(String message) {
        walletView.hideLoading(true);
        walletView.showException(message,true);
    }
}
