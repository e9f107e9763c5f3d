/*
 * Declares notification fetching by page number as two calls, an initial fetch and a refresh. Each
 * has its own listener of the same shape: a list of string maps, an HTTP code with a message, or
 * exception text.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface INotifyListBiz {

    void getNotifies(String pageNumber,OnNotifiesListener notifiesListener);

    void refreshNotifies(String pageNumber,OnRefreshNotifiesListener refreshNotifiesListener);


    interface OnNotifiesListener{
        void onNotifiesSuccess(List<Map<String , String>> list);
        void onNotifiesFail(String httpCode ,String string);
        void onNotifiesException(String string);
    }

    interface OnRefreshNotifiesListener{
        void onRefreshNotifiesSuccess(List<Map<String , String>> list);
        void onRefreshNotifiesFail(String httpCode ,String string);
        void onRefreshNotifiesException(String string);
    }
}
