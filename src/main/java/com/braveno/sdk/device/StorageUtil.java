/*
 * Reports whether external storage is mounted, which PhotoPicker requires before picking or
 * capturing.
 */
package com.braveno.sdk.device;

import android.os.Environment;

public class StorageUtil {

    /**
     * 检查是否安装有 SDCard
     */
    public static boolean isSdCardAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
