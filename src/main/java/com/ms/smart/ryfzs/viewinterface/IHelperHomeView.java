/*
 * View for helper home data: it receives the data as a map and declares loading, error and
 * exception calls, each taking a boolean flag.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IHelperHomeView  extends BaseViewInterface  {
    void setHelperHome(Map<String, String> stringStringMap);

    void showLoading(boolean b);

    void hideLoading(boolean b);

    void showError(String code, String msg, boolean b);

    void showException(String msg, boolean b);


}
