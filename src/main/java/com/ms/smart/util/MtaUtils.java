package com.ms.smart.util;

import android.content.Context;

import com.tencent.stat.StatService;

/**
 * Usage events for Tencent MTA statistics, one custom event per tracked action.
 */
public class MtaUtils {

    private static void track(Context context, String event) {
        StatService.trackCustomKVEvent(context, event, null);
    }

    public static void trackLogin(Context context) {
        track(context, "LoginEvent");
    }

    public static void trackRegister(Context context) {
        track(context, "RegisterEvent");
    }

    public static void trackWalletEvent(Context context) {
        track(context, "WalletEvent");
    }

    public static void trackShopingEvent(Context context) {
        track(context, "ShopingEvent");
    }

    public static void trackLoanEvent(Context context) {
        track(context, "LoanEvent");
    }

    public static void trackConsumptionEvent(Context context) {
        track(context, "ConsumptionEvent");
    }

    public static void trackSupermarketEvent(Context context) {
        track(context, "SupermarketEvent");
    }

    public static void trackApplyEvent(Context context) {
        track(context, "ApplyEvent");
    }

    public static void trackImproveEvent(Context context) {
        track(context, "ImproveEvent");
    }

    public static void trackUpdateEvent(Context context) {
        track(context, "UpdateEvent");
    }
}
