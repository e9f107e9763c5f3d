/*
 * Network settings (host, port strings, scheme, a storage bucket name and a debug flag), all
 * compile-time constants of the interface.
 */
package com.ms.smart.config;

/**
 * 网络地址固定常量
 */
public interface UrlConstans {

    /**
     * Being a constant, any branch on it is fixed when the code is compiled.
     */
    boolean isDeBug = false;

    // 生产地址
    String HOST = "api.payapp.example";

    /**
     * 主端口
     */
    String WEB_PORT = "9443";
    /**
     * 代理端口
     */
    String DAILI_PORT = "6000";
    String WEB_PORTURL = "6001";
    /**
     * VPM：Mpay_mng
     */
    String VPM = "Mpay_mng";
    String PORT = "8906";

    String SHOP_PORT = "9013";
    /**
     * 协议
     */
    String SCHEME = "http";

    /**
     * OSS bucket 名称
     */
    String OSS_BUKET_NAME = "lqbmposmer";

    String OFFLINE_PORT = "8999";
}
