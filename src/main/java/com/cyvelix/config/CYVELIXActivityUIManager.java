package com.cyvelix.config;

/**
 * 客服界面的外观配置; 宿主界面销毁时还原为默认
 */
public class CYVELIXActivityUIManager {

    private CYVELIXActivityUIManager() {
    }

    public static void resetActivityUIConfig() {
    }
}
