/*
 * Transaction callbacks: outcome, available balance, or failures by code; does not extend
 * BaseViewInterface.
 */
package com.ms.smart.viewInterface;

public interface IDealView {

    void dealSuccess(String message);
    void balanceSuccess(String availableBalance);
    void dealFail(String code,String message);
    void balanceFail(String code);
    void showDealing();
}
