/*
 * Triggers an update with only a listener, reporting success without data or a message on failure
 * or exception.
 */
package com.ms.smart.biz.inter;

public interface IUpdateScobusBiz {
    void updateScobus(OnUpdateScobusListenner listenner);

    interface OnUpdateScobusListenner {
        void onUpdateScobusSuccess();

        void onUpdateScobusFail(String msg);

        void onUpdateScobusException(String msg);
    }
}
