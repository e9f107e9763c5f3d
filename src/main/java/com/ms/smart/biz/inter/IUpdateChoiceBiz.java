/*
 * Updates a choice by id with a bizList string, and returns a string map on success or a message
 * otherwise.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IUpdateChoiceBiz {
    void UpdateChoice(String ChoiceID,String bizList, OnUpdateChoiceListener listener);

    interface OnUpdateChoiceListener {
        void UpdateChoiceSuccess(Map<String, String> map);

        void UpdateChoiceFail(String msg);

        void UpdateChoiceException(String e);
    }
}
