/*
 * Response code strings kept as public static final constants, with nested interfaces grouping
 * codes under one request name each. The same value can therefore sit under several names:
 * "933423" appears twice, "99" three times, and "00" is both SUCCESS and CheckUser.NEW_PHONE.
 */
package com.ms.smart.config;

public interface RespCodes {
    String LOGIN_NO_PASSWORD = "209051";
    String RANK_NO_DATA = "999999";

    String SUCCESS = "00";

    /**
     * Holds two codes, and its second entry equals LOGIN_NO_PASSWORD.
     */
    String[] otherCode = {"202010", "209051"};


    interface CheckUser {
        String NEW_PHONE = "00";  //新号码
        String REGISTED = "01";  //已注册
    }

    interface Deal {
        String CARD_UNVERIFY = "20121";
    }

    interface Upgrade {
        String WX_PAY = "933423";
    }

    interface AccountInfo {
        String FROZEN = "980911";
    }

    interface Get_Receiver {
        String EMPTY = "040006";
    }

    interface ShopPay {
        String WX_URL = "933423";
    }

    interface GET_DAYBOOK {
        String NOMORE = "99";  //无更多页数
    }

    interface GET_FEE_RECORDS {
        String NOMORE = "99";  //无更多页数
    }

    interface GET_DEPOSIT_RECORDS {
        String NOMORE = "99";  //无更多页数
    }


}
