/*
 * Reads the operator, institution and relation ids from the private preferences file named
 * Constant.NAME.
 */
package com.welvirex.faceauth.utils;

import android.content.Context;

import com.welvirex.faceauth.Constant;

/** The institution and operator ids kept in the service's preferences. */
public class PreUtil {
    /**
     * A key that was never stored comes back as an empty string.
     */
    private static String get(Context context, String key) {
        return context.getSharedPreferences(Constant.NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getFinOperid(Context context) { return get(context, Constant.FIN_OPERID); }

    public static String getFinInsid(Context context) { return get(context, Constant.FIN_INSID); }

    public static String getRelationId(Context context) { return get(context, Constant.RELATIONID); }
}
