/*
 * Declares four account-related fetches, each with its own listener: menu data, account details, a
 * refresh of those details, and the wallet balance. Each success delivers a string map. Only
 * OnGetAccountListenner separates exceptions from failures.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IGetAccountBiz {

    void getMineMenus(OnMineMenusListener menusListener);

    void getAccount(OnGetAccountListenner accountListenner);

    void refreshAccount(OnRefreshAccountListenner accountListenner);

    void getWalletBalance(OnCommonListener commonListener);

    interface  OnCommonListener{
        void onSuccess(Map<String , String> map);
        void onFail(String string);
    }

    interface OnGetAccountListenner{
        void onGetAccountSuccess(Map<String , String> map);
        void onGetAccountFail(String string);
        void onGetAccountException(String string);
    }

    interface  OnRefreshAccountListenner{
        void onRefreshAccountSuccess(Map<String, String> map);
        void onRefreshAccountFail(String string);
    }

    interface OnMineMenusListener{
        void onMineMenusSuccess(Map<String , String> map);
        void onMineMenusFail(String string);
    }
}
