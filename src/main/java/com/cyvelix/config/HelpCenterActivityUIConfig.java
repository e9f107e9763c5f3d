package com.cyvelix.config;

import com.cyvelix.config.api.HelpCenterAddSearchViewCallBack;
import com.cyvelix.config.api.HelpCenterTopRightBtnCallBack;

/**
 * 帮助中心界面的外观配置
 */
public class HelpCenterActivityUIConfig {
    private boolean tvTitleVisible = true;
    private String tvTitleText;
    private boolean tvConnectUsVisible = true;
    private String tvConnectUsText;
    private HelpCenterAddSearchViewCallBack helpCenterAddSearchViewCallBack;
    private HelpCenterTopRightBtnCallBack helpCenterTopRightBtnCallBack;

    public boolean isTvTitleVisible() {
        return tvTitleVisible;
    }

    public String getTvTitleText() {
        return tvTitleText;
    }

    public boolean isTvConnectUsVisible() {
        return tvConnectUsVisible;
    }

    public String getTvConnectUsText() {
        return tvConnectUsText;
    }

    public HelpCenterAddSearchViewCallBack getHelpCenterAddSearchViewCallBack() {
        return helpCenterAddSearchViewCallBack;
    }

    public HelpCenterTopRightBtnCallBack getHelpCenterTopRightBtnCallBack() {
        return helpCenterTopRightBtnCallBack;
    }
}
