package com.cyvelix.config;

/**
 * 客服界面的参数配置; 宿主界面销毁时还原为默认
 */
public class CYVELIXActivityParamsManager {

    private CYVELIXActivityParamsManager() {
    }

    public static void resetActivityParamsConfig() {
    }
}
