/*
 * View contract for a text authentication step: province and city lists, the result map or a
 * failure code and message, and a notice that a code was sent.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IAuth1View extends BaseViewInterface {

    void showAuthInfo();

    void getProvincesSuccess(List<Map<String,String>> infos);

    void getCitySuccess(List<Map<String,String>> infos);

    void authTextSuccess(Map<String,String> infos);

    void authFail(String resultCode,String resultMessage);

    void getCodeSuccess();
}
