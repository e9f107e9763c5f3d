/*
 * User-facing error texts in Chinese, one per failure kind: default, server, encoding, network
 * timeout and data parsing.
 */
package com.ms.smart.config;

public interface ZftErrorCode
{
    /* 默认错误 */
    String APP_EXCEPTION = "接口访问异常";
    /* 服务器异常 */
    String SERVER_EXCEPTION = "服务器异常";
    /* 编解码错误 */
    String ENCODED_EXCEPTION = "编解码错误";
    /* 网络异常 */
    String IO_EXCEPTION = "网络请求超时";
    /* 数据解析失败 */
    String XML_EXCEPTION = "数据解析失败";
}
