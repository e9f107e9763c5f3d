package com.ms.smart.event.auth;

/**
 * Describe: 描述   auth  监听submit
 */

public class GoAuthFlowTextFragmentEvent {

    /**
     * Payload-free signal; nothing is submitted through this object itself.
     */
    public GoAuthFlowTextFragmentEvent(){
        super();
    }
}
