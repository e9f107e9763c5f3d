/*
 * View contract for an account screen: account attributes, wallet balance and the menu list each
 * arrive as string maps, along with refresh-state signals.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IAccountFragView extends BaseViewInterface {

    void refreshViewByData(Map<String, String> accountAttribute);
    void refreshComplete();

    //钱包余额
    void onWalletBalance(Map<String, String> walletBalance);
    //菜单列表
    void onMenuList(Map<String, String> menuList);
    void showRefreshing();

}
