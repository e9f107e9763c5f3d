/*
 * Shared keys and codes: a source marker with its key, plus an event key and a status key.
 */
package com.ms.smart.config;

public class Constants {

    public static final int FROM_REPORT = 1;
    public static final String KEY_FROM = "key_from";

    /**
     * 实名5会员认证状态变更
     */
    public static final String REAL_OVER_5_EVENT_BUS = "real_over_5_event_bus";


    /**
     * 实名认证状态
     */
    public static final String REAL_NAME_STATUS = "real_name_status";

}
