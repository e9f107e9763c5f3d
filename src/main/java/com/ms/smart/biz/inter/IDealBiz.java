/*
 * Declares deal, which reports a returnId or a message and code, and swipeBalance, which reports a
 * balance or a single string. Neither listener has an exception callback.
 */
package com.ms.smart.biz.inter;

public interface IDealBiz {
    public interface OnDealListenner{
        void onDealSuccess(String returnId);
        void onDealFail(String failMsg,String code);
    }
    public interface OnBalanceListener{
        void onBalanceFail(String orderString);
        void onBalanceSuccess(String balance);
    }
    public void deal(String orderString,OnDealListenner dealListener);
    public void swipeBalance(OnBalanceListener listener);
}
