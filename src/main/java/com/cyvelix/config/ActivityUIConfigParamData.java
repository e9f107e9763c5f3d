package com.cyvelix.config;

/**
 * 客服界面外观配置的默认值
 */
public class ActivityUIConfigParamData {
    /** 标题栏默认背景色 */
    public static final int TITLEBAR_BG = 0xFF2F7CF6;
}
