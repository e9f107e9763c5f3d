/*
 * Requests a code for a note URL; success returns the code, an order id and a type string
 * together.
 */
package com.ms.smart.biz.inter;

public interface IScanSwipeBiz {
    void getTdCode(String noteUrl, OnGetTdcodeListener listenner);

    interface OnGetTdcodeListener {
        void onGetTdSuccess(String tdCode, String orderId, String tdType);

        void onGetTdFail(String msg);

        void onGetTdException(String msg);

    }

}
