/*
 * Declares adding a card by number and phone; success passes a string map, failure an HTTP code
 * and a message, and exceptions text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IKjCardAddBiz {

    void addCard(String cardNo,String phone ,AddCardListener cardListener);

    interface AddCardListener{
        void addCardSuccess(Map<String,String> map);
        void addCardFail(String httpCode , String string);
        void addCardException(String string);
    }
}
