/*
 * Carries an int position; no range check is made against any list.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述    ct银行卡移出成功
 */

public class DeleteCtSuccessEvent {

    public int position;

    public DeleteCtSuccessEvent(int position) {
        super();
        this.position = position;
    }
}
