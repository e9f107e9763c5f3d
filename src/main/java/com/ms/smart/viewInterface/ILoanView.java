/*
 * Holds a single callback that signals a loan success and carries no data.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ILoanView extends BaseViewInterface {
    void loanSuccess();
}
