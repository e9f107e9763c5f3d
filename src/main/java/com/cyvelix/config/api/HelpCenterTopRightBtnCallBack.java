package com.cyvelix.config.api;

import android.app.Activity;

/**
 * 宿主自定义帮助中心右上角按钮的动作
 */
public interface HelpCenterTopRightBtnCallBack {
    void onTopRightBtnClick(Activity activity);
}
