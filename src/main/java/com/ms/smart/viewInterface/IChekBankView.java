/*
 * View contract for a bank check: result data as a map, or a failure code.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IChekBankView  extends BaseViewInterface {

    void chekBankSucceed(Map<String, String> data);

    void chekBankFail(String code);
}
