/*
 * Declares an initial income fetch and a refresh, each with its own listener of the same shape: a
 * string map on success, an HTTP code with a message on failure, and exception text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IIncomeBiz {
    void getIncome(OnIncomeListenner incomeListenner);

    void refreshIncome(OnRefreshIncomeListener incomeListener);

    interface OnRefreshIncomeListener{
        void onRefreshIncomeSuccess(Map<String , String> map);

        void onRefreshIncomeFail(String httpCode, String string);

        void onRefreshIncomeException(String string);
    }

    interface OnIncomeListenner{
        void onIncomeSuccess(Map<String ,String > result);
        void onIncomeFail(String httpCode ,String string);
        void onIncomeException(String string);
    }
}
