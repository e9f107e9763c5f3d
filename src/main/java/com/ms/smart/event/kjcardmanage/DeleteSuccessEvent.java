/*
 * Marker class with no fields; its constructor only calls super.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述    删除成功
 */

public class DeleteSuccessEvent {

    public DeleteSuccessEvent() {
        super();
    }
}
