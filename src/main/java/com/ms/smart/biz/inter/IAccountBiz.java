/*
 * Declares an account-info request whose listener receives three income strings on success, or a
 * failure, exception or frozen message.
 */
package com.ms.smart.biz.inter;

public interface IAccountBiz {
    public void getAccountInfo(OnAccountInfoListener listener);
    public  interface OnAccountInfoListener{
        public void onAccountInfoSuccess(String totalIn,String monthIn,String todayIn);
        public void onAccountInfoFail(String failMsg);
        public void onAccountInfoException(String msg);
        void onFrozen(String message);
    }
}
