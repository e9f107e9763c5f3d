/*
 * Main screen contract: app info, notices, share link and cloud key, all parameterless.
 */
package com.ms.smart.presenter.inter;

public interface IMainPresenter {
    /**
     * 获取版本信息
     */
    void getAppInfo();
    //获取公告信息
    void getNotice();
    //获取分享链接
    void getShareLink();
    //获取百度云密钥
    void getBaiduCloudKey();

}
