/*
 * Receives merchant info and limit info, each as a RespBean. A city upload reports success or
 * failure with no data.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespBean;

public interface IMerchantView extends BaseViewInterface {
    void setData(RespBean info);

    void uploadCitySucceed();

    void uploadCityFail();

    void getLimitInfo(RespBean respBean);
}
