// Stand-in for Megvii's ConUtil: device id and toast helpers.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.widget.Toast;

import java.util.UUID;

public class ConUtil {
    /** A random id kept in the app's preferences, the same on every call. */
    public static String getUUIDString(Context context) {
        SharedUtil shared = new SharedUtil(context);
        String uuid = shared.getStringValueByKey("key_uuid");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            shared.saveStringValue("key_uuid", uuid);
        }
        return uuid;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
