/*
 * Reports a submission outcome: a success call with no data, or failure with the response string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ILoanIdentify2View extends BaseViewInterface {
    void submitSuccess();
    void submitFail(String respString);

}
