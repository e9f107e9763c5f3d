/*
 * Single parameterless referrer submission, returning nothing.
 */
package com.ms.smart.presenter.inter;

public interface IReferrerPresenter {
    void referrerSubmit();
}
