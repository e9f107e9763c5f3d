/*
 * Single parameterless query submission, returning nothing.
 */
package com.ms.smart.presenter.inter;

public interface IQueryScanPresenter {

    void querySubmit();
}
