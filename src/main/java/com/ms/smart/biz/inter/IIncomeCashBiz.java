/*
 * Declares a withdrawal check that takes a poundage value and a cash-out that takes an amount and
 * a password. Both pass the RespBean as is to success and a message string to failure.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespBean;

public interface IIncomeCashBiz {

    void withdrawCheck(String poundage , OnWithDrawCheckListener withDrawCheckListener);

    void IncomeCash(String amount , String password , OnTakeCashListenner takeCashListenner);

    interface OnTakeCashListenner{
        void onTakeCashSuccess(RespBean bean);
        void onTakeCashFail(String string);
    }

    interface OnWithDrawCheckListener{
        void onWithDrawCheckSuccess(RespBean bean);
        void onWithDrawCheckFail(String string);
    }
}
