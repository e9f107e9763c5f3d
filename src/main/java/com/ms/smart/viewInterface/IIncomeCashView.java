/*
 * Declares two callbacks, and each receives the whole RespBean: one for income success, one for a
 * withdrawal check.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespBean;

public interface IIncomeCashView extends BaseViewInterface {
    void incomeSuccess(RespBean respBean);
    void withdrawCheck(RespBean respBean);
}
