/*
 * Declares upload of a byte array with a quality value, optionally with a flag. The View passed in
 * is handed back with progress percentages and on failure, but not on success.
 */
package com.ms.smart.biz.inter;

import android.view.View;

public interface IOssBiz {
    void ossUpload(byte[] bytes , int quality ,View view, OssUploanListener ossUploanListener);

    void ossUpload(byte[] bytes , int quality ,String flag,View view, OssUploanListener ossUploanListener);


    interface OssUploanListener{
        void onProgress(double percent , View view);
        void onUploadSuccess();
        void onUpLoadFail(View view);

    }
}
