/*
 * Account screen contract: wallet balance, auth info with a refresh variant, and menu entries.
 */
package com.ms.smart.presenter.inter;

public interface IAccountFragPresenter {
    //获取钱包余额
    void getWalletBalance();
    //获取个人认证信息。
    void getAuthInfo();
    void refreshAuthInfo(boolean isRefresh);
    //获取我的界面 菜单列表
    void getMineMenus();
}
