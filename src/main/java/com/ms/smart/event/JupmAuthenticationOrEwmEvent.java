/*
 * Marker class with no fields; only its type signals anything.
 */
package com.ms.smart.event;

/**
 * Describe: 描述        进入认证或者下载APP页面
 */

public class JupmAuthenticationOrEwmEvent {

    public JupmAuthenticationOrEwmEvent(){
        super();
    }
}
