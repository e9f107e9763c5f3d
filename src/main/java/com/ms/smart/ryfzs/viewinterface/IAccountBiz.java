/*
 * Balance lookup by user number with two callback sets: getBalance answers through
 * OnAccountListenner and refreshBalance through OnAccountRefreshListener, each with a result map,
 * a code-and-message failure or an exception message.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.Map;

public interface IAccountBiz {
    void getBalance(String userno, OnAccountListenner onAccountListenner);

    interface OnAccountListenner {
        void onAccountSuccess(Map<String, String> map);

        void onAccountFail(String code, String msg);

        void onAccountException(String msg);
    }

    void refreshBalance(String userno, OnAccountRefreshListener onAccountRefreshListener);

    interface OnAccountRefreshListener {
        void onAccountRefreshSuccess(Map<String, String> map);

        void onAccountRefreshFail(String code, String msg);

        void onAccountRefreshException(String msg);
    }
}
