package com.ms.smart.event;

/**
 * Describe: 描述   发布事件更新账户信息
 */

public class ShowAccountEvent {

    /**
     * Empty event; it asks for a refresh without sending any values.
     */
    public ShowAccountEvent(){
        super();
    }
}
