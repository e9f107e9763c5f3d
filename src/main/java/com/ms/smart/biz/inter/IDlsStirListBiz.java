/*
 * Declares getStirDevList by inId and outId. Success yields a RespBean, and failure a message and
 * code.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespBean;

public interface IDlsStirListBiz {
    public interface OnDlsStirListListener{
        void onDlsStirListSuccess(RespBean respBean);
        void onDlsStirListFail(String failMsg,String code);
        void onDlsStirListException(String msg);
    }
    public void getStirDevList(String inId,String outId,OnDlsStirListListener listener);
}
