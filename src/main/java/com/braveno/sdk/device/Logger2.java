/*
 * Level-filtered wrapper over android.util.Log under one fixed tag, prefixing each message with
 * the calling class and method.
 */
package com.braveno.sdk.device;

import android.util.Log;

public class Logger2 {

    private final static String TAG = "BravenoLog";
    
    /**
     * At level 4 only the error methods print; debug needs 1 or lower and info 2 or lower.
     */
    private static int logLevel = 4;
    
    public static void logDebug(String tag,String msg) {
        if (logLevel <= 1) {
            Log.d(TAG, buildMessage(msg));
        }
    }

    public static void logInfo(String msg) {
        if (logLevel <= 2) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void logError(String msg) {
        if (logLevel <= 4) {
            Log.e(TAG, buildMessage(msg));
        }
    }

    public static void logError(String msg, Throwable e) {
        if (logLevel <= 4) {
            Log.e(TAG, buildMessage(msg), e);
        }
    }

    protected static String buildMessage(String msg) {
        // Index 2 skips buildMessage and the logging method, naming the code that called the
        // logger.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
    }
}
