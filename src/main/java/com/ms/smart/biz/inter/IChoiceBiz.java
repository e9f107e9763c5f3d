/*
 * Declares choiceSubmit for a categoryId. It returns a string map on success, or a message on
 * failure or exception.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IChoiceBiz {
    public interface OnChoiceListener{
        void choiceSuccess(Map<String,String> values);
        void choiceFail(String failMsg);
        void choiceException(String msg);
    }
    public void choiceSubmit(String categoryId,OnChoiceListener listener);
}
