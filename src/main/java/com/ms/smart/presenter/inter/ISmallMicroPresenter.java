/*
 * Small-micro verification: picture and text submissions that share one CertificationBean type,
 * plus registration and card info lookups.
 */
package com.ms.smart.presenter.inter;

import com.ms.smart.bean.CertificationBean;

public interface ISmallMicroPresenter {
    void realNamePic(CertificationBean bean);
    void realNameMsg(CertificationBean bean);

    void queryRegisterStatus(String merchantNo);

    void getCardInfoByCardNo(String creditNo);
}
