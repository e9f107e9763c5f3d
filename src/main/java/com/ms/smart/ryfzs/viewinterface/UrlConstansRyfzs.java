/*
 * Connection settings: scheme, host and port for reaching the server, plus the key string used for
 * AES.
 */
package com.ms.smart.ryfzs.viewinterface;

/**
 * 响应服务端url及端口号设置
 */

public interface UrlConstansRyfzs {

    String HOST = "appserver.example";
    String PORT = "6000";
   String SCHEME = "http";
    String AES_PASSWORD = "AES_PASSWORD_PLACEHOLDER";
}
