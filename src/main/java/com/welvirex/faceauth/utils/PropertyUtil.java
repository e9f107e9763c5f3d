/*
 * Looks up the RSA key strings in assets/welvirex.properties.
 */
package com.welvirex.faceauth.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/** The RSA keys, read from assets/welvirex.properties (empty when it is missing). */
public class PropertyUtil {
    /**
     * Opens and parses the file anew on each call. If opening or loading fails, the exception is
     * only logged and the empty Properties yields "" for any key.
     */
    private static String get(Context context, String key) {
        Properties p = new Properties();
        try (InputStream in = context.getAssets().open("welvirex.properties")) {
            p.load(in);
        } catch (Exception e) {
            Logger.i("XLLog", "no welvirex.properties");
        }
        return p.getProperty(key, "");
    }

    public static String getPrivateKey(Context context) { return get(context, "privateKey"); }

    public static String getPublicKey(Context context) { return get(context, "publicKey"); }
}
