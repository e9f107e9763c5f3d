/*
 * Callbacks for a refreshable screen: loading, empty, error and exception states, plus a signal
 * that a refresh has finished.
 */
package com.ms.smart.base;

public interface BaseViewRefreshInterface {
    void showLoading(boolean cancelable);

    void hideLoading(boolean isShowEmpty);

    void showEmpty();
    /**
     * 网络请求异常
     */
    void showError(String bottomStr, String errMsg, boolean isShowEmpty);

    void refreshComplete();

    /**
     * 执行异常
     */
    void showException(String errMsg, boolean isShowEmpty);

}
