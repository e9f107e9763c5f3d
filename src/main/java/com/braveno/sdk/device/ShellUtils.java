/*
 * Changes file modes by running chmod as a separate process, and checks string validity.
 */
package com.braveno.sdk.device;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class ShellUtils {

    public static void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            // exec splits the command on whitespace and does not wait; only a failure to start it
            // is logged.
            runtime.exec(command);
        } catch (IOException e) {
            Log.w("ShellUtils", "chmod failed for " + path, e);
        }
    }

    public static boolean isValidString(String value) {

        if (value == null || TextUtils.isEmpty(value) || value.equalsIgnoreCase("null"))
            return false;
        return true;
    }
}
