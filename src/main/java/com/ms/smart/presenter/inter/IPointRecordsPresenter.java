/*
 * Single parameterless request for point records.
 */
package com.ms.smart.presenter.inter;

public interface IPointRecordsPresenter {
    void getPointRecords();
}
