package com.ms.smart.event;

/**
 * Describe: 描述   发布事件go home page
 */

public class ShowMyPageFragmentEvent {

    /**
     * Marker only; no page data travels with this event.
     */
    public ShowMyPageFragmentEvent(){
        super();
    }
}
