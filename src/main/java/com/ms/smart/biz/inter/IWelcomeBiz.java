/*
 * Checks the current version string against the server, and downloads an update from a URL,
 * reporting through separate version and download listeners.
 */
package com.ms.smart.biz.inter;

import java.io.File;
import java.util.Map;

public interface IWelcomeBiz {

    void checkVersion(String currentVersion, OnVersionListener listener);
    void update(String url, UpdateListenner listener);
    interface OnVersionListener {
        void onVersionSuccess(Map<String,String> version);
        void onVersionFail(String msg);
    }

    interface UpdateListenner {
        void onDownloadStart();
        /**
         * Progress is given as bytesWritten out of totalSize, both longs; for example, 512 of 2048
         * means a quarter is done.
         */
        void onDownloading(long bytesWritten, long totalSize);
        /**
         * On completion the listener receives the downloaded File itself.
         */
        void onDownloadFinished(File file);
        void onUpdateFail(String errorMsg);
    }

}
