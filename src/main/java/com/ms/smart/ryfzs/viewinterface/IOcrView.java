/*
 * Callbacks through which recognition of identity documents and bank cards reports either a field
 * map or a failure message.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

/**
 * 图像识别
 */

public interface IOcrView extends BaseViewInterface {
    void getOcrIdentityInfoSucceed(Map<String,String> m);
    void getOcrIdentityInfoFail(String msg);
    void getOcrBankInfoSucceed(Map<String,String> m);
    void getOcrBankInfoFail(String msg);
}
