package com.ms.smart.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除应用的缓存与 SharedPreferences 文件
 */
public class CleanUtils {

    private CleanUtils() {
    }

    /** Deletes the files in /data/data/<package>/shared_prefs. */
    public static boolean cleanInternalSP(Context context) {
        return deleteFilesInDir(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    /** Deletes the files in /data/data/<package>/cache. */
    public static boolean cleanInternalCache(Context context) {
        return deleteFilesInDir(context.getCacheDir());
    }

    /** Deletes the files in the external cache folder; true when there is none to clean. */
    public static boolean cleanExternalCache(Context context) {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || deleteFilesInDir(context.getExternalCacheDir());
    }

    private static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files == null) return true;
        for (File file : files) {
            if (file.isFile()) {
                if (!file.delete()) return false;
            } else if (file.isDirectory()) {
                if (!deleteFilesInDir(file) || !file.delete()) return false;
            }
        }
        return true;
    }
}
