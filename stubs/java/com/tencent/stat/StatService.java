// Stand-in for Tencent MTA's StatService: statistics are not recorded or sent anywhere.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        return true;
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }
}
