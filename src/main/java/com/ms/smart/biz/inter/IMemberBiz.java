/*
 * Declares a member query over a start date and an end date; success gives a list of string maps,
 * and failure gives an HTTP code and a message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IMemberBiz {

    void getMembers( String startDate,  String endDate, OnMemberListener memberListener);

    interface OnMemberListener{
        void onMemberSuccess(List<Map<String , String>> list);
        void onMemberFail(String httpCode , String string);
        void onMemberException(String string);
    }
}
