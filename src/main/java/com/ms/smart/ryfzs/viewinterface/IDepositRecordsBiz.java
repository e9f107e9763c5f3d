/*
 * Fetches deposit records with no request parameters and answers through a listener with a list of
 * string maps, a coded failure or an exception message.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.List;
import java.util.Map;

public interface IDepositRecordsBiz {

    void getDepositRecords(OnDepositRecordsListener onDepositRecordsListener);

    interface OnDepositRecordsListener {

        void onDepositRecordsSuccess(List<Map<String, String>> data);

        void onDepositRecordsFail(String code, String msg);

        void onDepositRecordsException(String msg);
    }
}
