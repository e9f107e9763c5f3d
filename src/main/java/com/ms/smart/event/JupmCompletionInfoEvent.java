/*
 * Carries one public actno string, set by the only constructor.
 */
package com.ms.smart.event;

/**
 * Describe: 描述   实名认证第一步
 */

public class JupmCompletionInfoEvent {

    public String actno;

    public JupmCompletionInfoEvent(String actno){
        super();
        this.actno = actno;
    }
}
