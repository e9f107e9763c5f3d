/*
 * Marker class holding no state; the type alone carries meaning.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述   添加信用卡成功
 */

public class AddCardSuccessEvent {

    public AddCardSuccessEvent(){
        super();
    }
}
