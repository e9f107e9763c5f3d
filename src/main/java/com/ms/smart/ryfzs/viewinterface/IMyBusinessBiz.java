/*
 * Loads business data without parameters; the listener gets a RespListBean on success, a code and
 * message on failure, or an exception message.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.bean.RespListBean;

public interface IMyBusinessBiz {

    void getMyBusiness(OnMyBusinessListener onMyBusinessListener);

    interface OnMyBusinessListener {
        void onMyBusinessSuccess(RespListBean respListBean);

        void onMyBusinessFail(String code, String msg);

        void onMyBusinessException(String msg);
    }


}
