/*
 * Home screen view: account data as a map, loading, error and exception calls with a boolean flag,
 * a URL result with a title, and an end-of-refresh signal.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IHomeView  extends BaseViewInterface {

    void setData(Map<String, String> data);

    void showLoading(boolean b);

    void hideLoading(boolean b);

    void showError(String code, String msg, boolean b);

    void showException(String msg, boolean b);

    void getUrlSuccess(String url, String title);

    void refreshComplete();
}
