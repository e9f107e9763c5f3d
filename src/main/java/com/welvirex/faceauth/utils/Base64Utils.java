/*
 * Encodes bytes as single-line Base64; NO_WRAP drops the line breaks that Android's DEFAULT
 * inserts.
 */
package com.welvirex.faceauth.utils;

import android.util.Base64;

/** Base64 without line breaks. */
public class Base64Utils {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
