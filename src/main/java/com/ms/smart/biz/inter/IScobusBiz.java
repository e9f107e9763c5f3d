/*
 * Fetches info for a user id, delivering a list of string maps on success or a message on failure
 * or exception.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IScobusBiz {
    void getScobusInfo(String userId, OnScobusListenner listenner);

    interface OnScobusListenner {
        void onGetScobusSuccess( List<Map<String, String>>  result);
        void onGetScobusFail(String msg);
        void onGetScobusException(String msg);
    }
}
