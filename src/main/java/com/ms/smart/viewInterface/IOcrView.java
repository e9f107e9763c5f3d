/*
 * Gives success and failure pairs for two recognition requests, identity and bank card. A success
 * carries a string map, and a failure carries the response string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IOcrView extends BaseViewInterface {
    void getOcrIdentityInfoSucceed(Map<String, String> maps);
    void getOcrIdentityInfoFail(String respString);

    void getOcrBankInfoSucceed(Map<String, String> map);
    void getOcrBankInfoFail(String respString);

}
