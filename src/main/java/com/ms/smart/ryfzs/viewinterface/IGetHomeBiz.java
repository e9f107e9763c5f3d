/*
 * Home account data, loaded or refreshed without parameters. The load listener has success,
 * failure and exception callbacks. The refresh listener has only success and failure, so a refresh
 * has no separate exception callback.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.Map;

public interface IGetHomeBiz {
    void getAccount(OnGetAccountListenner onGetAccountListenner);

    interface OnGetAccountListenner {
        void onGetAccountSuccess(Map<String, String> map);

        void onGetAccountFail(String msg);

        void onGetAccountException(String msg);
    }

    void refreshAccount(OnRefreshAccountListenner onRefreshAccountListenner);

    interface OnRefreshAccountListenner {
        void onRefreshAccountSuccess(Map<String, String> map);

        void onRefreshAccountFail(String msg);
    }
}
