/*
 * Declares a withdrawal entry point taking amount, caCode and password strings.
 */
package com.ms.smart.biz.inter;

public interface IAgentWithdrawPresenter {
    void agentWithdraw(String amount, String caCode, String password);
}
