/*
 * Single request for a Dls entry's Stir device list, one page at a time.
 */
package com.ms.smart.presenter.inter;

public interface DlsStirListPresenter {
    void getStirDevList(String dlsId, String pageNo);
}
