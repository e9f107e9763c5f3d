/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.ms.smart.event.cardmanage;

/**
 * Describe: 描述   信用卡创建成功
 */

public class CardCreditSuccessEvent {

    public CardCreditSuccessEvent(){
        super();
    }
}
