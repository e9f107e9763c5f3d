package com.welvirex.faceauth.utils;

import android.util.Log;

import com.welvirex.faceauth.Constant;

/** Logs only when Constant.DEBUG is on. */
public class Logger {
    public static void i(String tag, String msg) {
        if (Constant.DEBUG) Log.i(tag, msg);
    }
}
