/*
 * Fetches share links as a list of string maps; the listener has only success and failure
 * callbacks, and differs from IShareLinkBiz's only in that list type.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IShareLinkRyfBiz {
    void getShareLink(OnShareLinkListenner listenner);

    interface OnShareLinkListenner {
        void onShareLinkSuccess(List<Map<String, String>> url);
        void onShareLinkFail(String msg);
    }
}
