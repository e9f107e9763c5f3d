// Stand-in for Megvii's SharedUtil: strings in a SharedPreferences file.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    private final SharedPreferences preferences;

    public SharedUtil(Context context) {
        preferences = context.getSharedPreferences("megvii_liveness", Context.MODE_PRIVATE);
    }

    public String getStringValueByKey(String key) {
        return preferences.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
