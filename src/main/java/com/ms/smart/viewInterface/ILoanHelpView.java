/*
 * Declares three actions for the implementer; only dealStatus takes an argument, an int position.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ILoanHelpView extends BaseViewInterface {
    void dealStatus(int position);

    void goAccredit();//立即授权

    void showToalLeak();//一键补漏
}
