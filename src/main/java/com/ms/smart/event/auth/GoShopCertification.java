/*
 * Marker class holding no state; the type alone carries meaning.
 */
package com.ms.smart.event.auth;

/**
 * Describe: 描述   跳转至店铺身份证认证
 */

public class GoShopCertification {

    public GoShopCertification() {
        super();
    }
}
