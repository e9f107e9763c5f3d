/*
 * Declares an agent withdrawal taking amount, caCode and itemList. Success reports a message plus
 * the available balance, both as strings.
 */
package com.ms.smart.biz.inter;

public interface IAgentWithdrawBiz {
    interface OnTakeCashListenner{
        void onTakeCashSuccess(String message,String availableBalance);
        void onTakeCashFail(String message);
        void onTakeCashException(String msg);
    }
    public void agentWithdraw(String amount,String caCode,String itemList,OnTakeCashListenner listenner);
}
