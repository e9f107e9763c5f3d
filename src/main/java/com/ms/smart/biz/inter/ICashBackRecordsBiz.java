/*
 * Declares getCashBackRecords, which takes only its listener. Records come back as a list of
 * string maps, and failures and exceptions as messages.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface ICashBackRecordsBiz {
    public interface OnCashBackRecordsListenner{
       void onCashBackRecordSuccesss(List<Map<String,String>> cashBackRecords);
       void onCashBackRecordFail(String message);
       void onCashBackRecordException(String msg);
    }
    public void getCashBackRecords(OnCashBackRecordsListenner listenner);
}
