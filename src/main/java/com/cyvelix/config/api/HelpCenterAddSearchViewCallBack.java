package com.cyvelix.config.api;

import android.app.Activity;

/**
 * 宿主自定义帮助中心的搜索栏
 */
public interface HelpCenterAddSearchViewCallBack {
    void addUserFieldSearchView(Activity activity, AddSearchViewCallBack callBack);
}
