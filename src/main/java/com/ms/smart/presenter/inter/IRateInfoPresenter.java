/*
 * Rate info by phone and dls id with an update flag, plus a rate array update.
 */
package com.ms.smart.presenter.inter;

public interface IRateInfoPresenter {
    void getRateInfo(String phone, String dlsId, boolean update);

    void AddDlsUpdateRate(String dlsId, String rateArr);
}
