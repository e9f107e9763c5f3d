/*
 * Checks a URL identified by a tag; success hands back that same tag with a string result,
 * otherwise a failure or exception message.
 */
package com.ms.smart.ryfzs.viewinterface;

/**
 * url检测接口
 */

public interface IUrlCheckBiz {
    void checkUrl(String tag, UrlCheckListener urlCheckListener);
    interface UrlCheckListener{
        void onChckSuccess(String tag,String m);
        void onChckFail(String msg);
        void onCheckException(String msg);
    }
}
