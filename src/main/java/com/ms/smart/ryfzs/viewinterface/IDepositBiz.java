/*
 * Deposit of an amount for a user number and password; the listener gets a result map, a coded
 * failure or an exception message.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.Map;

public interface IDepositBiz {


    void deposit(String userno, String password, String amount, OnDepositListenner onDepositListenner);

    interface OnDepositListenner {
        void depositSuccess(Map<String, String> map);

        void depositFail(String code, String msg);

        void depositException(String msg);
    }
}
