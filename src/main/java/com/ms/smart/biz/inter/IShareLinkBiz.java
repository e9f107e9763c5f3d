/*
 * Fetches a share link as a string map; the listener has only success and failure callbacks.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IShareLinkBiz {
    void getShareLink(OnShareLinkListenner listenner);

    interface OnShareLinkListenner {
        void onShareLinkSuccess(Map<String, String> url);
        void onShareLinkFail(String msg);
    }
}
