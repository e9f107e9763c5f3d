/*
 * Presenter entry point that loads deposit records; it takes no parameters.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IDepositRecordsPresenter {

    void getDepositRecords();

}
