/*
 * Declares three fetches: app info, a notice with title and content, and an id and key pair. Each
 * has a listener with only a success callback, so these interfaces carry no failure path.
 */
package com.ms.smart.biz.inter;

public interface IMainBiz {

    void getAppInfo(OnAppInfoListener appInfoListener);

    void getNotice(OnNoticeListener noticeListener);

    void getBaiduCloudKey(OnBaiduCloudKeyListener baiduCloudKeyListener);

    interface OnAppInfoListener{
        void onInfoSuccess();
    }

    interface OnNoticeListener{
        void onNoticeSuccess(String title ,String content);
    }

    interface OnBaiduCloudKeyListener{
        void onBaiduCloudKeySuccess(String id ,String key);
    }


}
