/*
 * Declares a point-records fetch; success yields a list of string maps, and otherwise failure or
 * exception text.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IPointRecordsBiz {
    void getPointRecords(OnPointRecordsListenner recordsListenner);

    interface OnPointRecordsListenner{
        void onPointRecordSuccesss(List<Map<String ,String >> list);
        void onPointRecordFail(String string);
        void onPointRecordException(String string);
    }
}
