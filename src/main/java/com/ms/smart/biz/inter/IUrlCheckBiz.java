/*
 * Checks a code; success yields a trade id and a note id, and failure passes back a code string.
 */
package com.ms.smart.biz.inter;

public interface IUrlCheckBiz {
    void checkUrl(String code,UrlCheckListener listener);
    interface UrlCheckListener{
         void onChckSuccess(String tradeId,String noteId);
         void onChckFail(String code);
         void onCheckException(String msg);
    }
}
