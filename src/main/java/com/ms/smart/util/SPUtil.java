package com.ms.smart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One preferences file: by default "common", the file SharedUtilt keeps too, or a named one.
 * Lists are stored the way SharedUtilt stores them, joined with ",=,".
 */
public class SPUtil {

    private static final String DEFAULT_NAME = "common";
    private static final String TOKEN = "token";
    private static final String LIST_SEPARATOR = ",=,";

    private final SharedPreferences sp;

    public SPUtil(Context context) {
        this(context, DEFAULT_NAME);
    }

    public SPUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putListString(String key, ArrayList<String> list) {
        putString(key, TextUtils.join(LIST_SEPARATOR, list));
    }

    /**
     * The stored list, or an empty one when the key is missing.
     */
    public ArrayList<String> getListString(String key) {
        String joined = getString(key, "");
        return new ArrayList<>(Arrays.asList(TextUtils.split(joined, LIST_SEPARATOR)));
    }

    /** The login token; the same key ("token") that callers also read with getString. */
    public void setToken(String token) {
        putString(TOKEN, token);
    }

    public String getToken() {
        return getString(TOKEN, "");
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
