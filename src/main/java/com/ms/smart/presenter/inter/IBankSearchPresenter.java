/*
 * Declares one parameterless bank list request with no return value.
 */
package com.ms.smart.presenter.inter;

/**
 * 搜索银行
 */
public interface IBankSearchPresenter {
    void getBankList();
}
