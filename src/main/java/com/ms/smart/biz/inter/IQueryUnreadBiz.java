/*
 * Callback contract for the unread count query: success hands over the raw response map, and
 * failure hands over the code and message.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

/**
 * 查询待处理工单未读数量
 */
public interface IQueryUnreadBiz {

    void getQueryUnread(OnQueryUnreadListener listener);

    interface OnQueryUnreadListener {
        void onQueryUnreadSuccess(Map<String, String> map);

        void onQueryUnreadFail(String code, String msg);

        void onQueryUnreadException(String message);
    }
}
