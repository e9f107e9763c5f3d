/*
 * Presenter entry points for fee records: a first load, and a load of more rows.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IFeeRecordsPresenter {

    void getFeeRecords(String username, String password, String merno, String hno);

    void loadMoreFeeRecords(String username, String password, String merno, String hno);

}
