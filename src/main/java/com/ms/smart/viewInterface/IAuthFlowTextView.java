/*
 * View contract with three no-argument callbacks for a text authentication flow.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IAuthFlowTextView extends BaseViewInterface {
    void showAuthInfo();

    void getCodeSuccess();

    void authTextSuccess();
}
