/*
 * Holds app-wide constants: storage path, refresh interval, card reader kinds, rates, credit
 * levels, loan limits and page sizes.
 */
package com.ms.smart.config;

import android.os.Environment;

/**
 * APPDIR is read from external storage once, when the class is first initialized.
 */
public class AppConfig {
    /**
     * 应用沙盒目录
     */
    public final static String APPDIR = Environment.getExternalStorageDirectory().toString()+"/ms";
    public final static String AES_Password="AES_PASSWORD_PLACEHOLDER";
    /**
     * 界面刷新的间隔时间
     */
    public static final long REFRESH_INTERCAL = 30 * 1000;

    /**
     * 不同刷卡器
     */
    public final static int SWIPE_NORMAL = 0;
    /**
     * Card reader kinds take the values 0, 1 and 2, with SWIPE_NORMAL as 0.
     */
    public final static int SWIPE_QUICK = 1;
    public final static int SWIPE_WX = 2;

    /**
     * 普通刷卡器费率
     */
    public static final String RATE_NORMAL = "0";

    /**
     * 快捷刷卡器费率
     */
    public static final String RATE_QUICK = "5";


    /**
     * 信誉分级别
     */
    public static final int CREDIT_FOUR = 0;
    /**
     * The numbers do not follow the names: CREDIT_FOUR is 0, CREDIT_TWO is 1 and CREDIT_THREE is
     * 2. Compare by value, not by the order of the names.
     */
    public static final int CREDIT_TWO = 1;
    public static final int CREDIT_THREE = 2;

    /***
     * 网货贷款最小额度
     */
    public static final int LOANDELTA = 500;

    /***
     * 网货贷款最大额度
     */
    public static final int LOANMAX = 500000;

    /**
     * 获取的数据行数
     */
    public static final int PAGE_COUNT = 20;

    /**
     * 获取的数据行数 瑞银付使用
     */
    public static final int PAGE_COUNT_RYF = 10;
}
