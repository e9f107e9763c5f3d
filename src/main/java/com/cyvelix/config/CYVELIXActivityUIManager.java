package com.cyvelix.config;

/**
 * 客服界面的外观配置; 未配置时为 null, 界面保持布局中的样式。宿主界面销毁时还原。
 */
public class CYVELIXActivityUIManager {

    private static KF5ActivityUiConfig kf5ActivityUiConfig;
    private static HelpCenterActivityUIConfig helpCenterActivityUIConfig;

    private CYVELIXActivityUIManager() {
    }

    public static KF5ActivityUiConfig getKf5ActivityUiConfig() {
        return kf5ActivityUiConfig;
    }

    public static HelpCenterActivityUIConfig getHelpCenterActivityUIConfig() {
        return helpCenterActivityUIConfig;
    }

    public static void resetActivityUIConfig() {
        kf5ActivityUiConfig = null;
        helpCenterActivityUIConfig = null;
    }
}
