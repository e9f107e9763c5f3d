package com.ms.smart.event;

/**
 * Describe: 描述   show  home  share second page
 */

public class ShareEvent {

    /**
     * No payload; the class type is the only information delivered.
     */
    public ShareEvent(){
        super();
    }
}
