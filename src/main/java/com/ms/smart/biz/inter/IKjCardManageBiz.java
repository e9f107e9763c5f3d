/*
 * Declares deleting a card by id; success still returns a string map, failure an HTTP code and a
 * message, and exceptions text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IKjCardManageBiz {
    void delete(String cardId,OnDeleteListener deleteListener);

    interface OnDeleteListener{
        void deleteSuccess(Map<String,String> map);
        void deleteFail(String httpCode , String string);
        void deleteException(String string);
    }
}
