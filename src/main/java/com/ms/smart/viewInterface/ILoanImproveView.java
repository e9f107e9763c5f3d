/*
 * Signals an improve success and asks the implementer to show a short snack message.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ILoanImproveView extends BaseViewInterface {
    void improveSuccess();

    void showSnack(String msg);
}
