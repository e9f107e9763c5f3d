/*
 * Single parameterless request for cash back records.
 */
package com.ms.smart.presenter.inter;

public interface ICashBackRecordsPresenter {
    void getCashBackRecords();
}
