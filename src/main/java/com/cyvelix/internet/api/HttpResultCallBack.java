/*
 * Receives one request's outcome: the result text on success, or an error message.
 */
package com.cyvelix.internet.api;

/**
 * 网络请求结果回调, 在主线程调用
 */
public interface HttpResultCallBack {
    void onSuccess(String result);

    void onError(String errorMessage);
}
