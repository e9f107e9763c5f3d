package com.ms.smart.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Helper for H5 face verification in a web page: records the video the page asks for with the
 * front camera and hands it back to the page's file chooser.
 */
public class WBH5FaceVerifySDK {
    private static final int VIDEO_REQUEST = 0x11;
    private static final String VIDEO_TYPE = "video/webank";
    private static WBH5FaceVerifySDK instance;
    private Object mCallback;
    private boolean mMultiple;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) {
            instance = new WBH5FaceVerifySDK();
        }
        return instance;
    }

    /** Script, storage and file access for the verification page (android or X5 WebView). */
    public void setWebViewSettings(Object webView, Object context) {
        if (webView instanceof android.webkit.WebView) {
            android.webkit.WebSettings s = ((android.webkit.WebView) webView).getSettings();
            s.setJavaScriptEnabled(true);
            s.setDomStorageEnabled(true);
            s.setAllowFileAccess(true);
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            com.tencent.smtt.sdk.WebSettings s = ((com.tencent.smtt.sdk.WebView) webView).getSettings();
            s.setJavaScriptEnabled(true);
            s.setDomStorageEnabled(true);
            s.setAllowFileAccess(true);
        }
    }

    /** File chooser of API 21 and later: true when the page asked for the verification video. */
    public boolean recordVideoForApi21(Object webView, Object filePathCallback, Activity activity, Object fileChooserParams) {
        String[] types = null;
        if (fileChooserParams instanceof android.webkit.WebChromeClient.FileChooserParams) {
            types = ((android.webkit.WebChromeClient.FileChooserParams) fileChooserParams).getAcceptTypes();
        } else if (fileChooserParams instanceof com.tencent.smtt.sdk.WebChromeClient.FileChooserParams) {
            types = ((com.tencent.smtt.sdk.WebChromeClient.FileChooserParams) fileChooserParams).getAcceptTypes();
        }
        if (types == null || types.length == 0 || !VIDEO_TYPE.equals(types[0])) return false;
        return record(filePathCallback, true, activity);
    }

    /** File chooser before API 21: true when acceptType asks for the verification video. */
    public boolean recordVideoForApiBelow21(Object uploadMsg, String acceptType, Activity activity) {
        if (!VIDEO_TYPE.equals(acceptType)) return false;
        return record(uploadMsg, false, activity);
    }

    private boolean record(Object callback, boolean multiple, Activity activity) {
        mCallback = callback;
        mMultiple = multiple;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
        return true;
    }

    /** Passes the recorded video to the page; true when the result was the video's. */
    @SuppressWarnings("unchecked")
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST || mCallback == null) return false;
        Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        Object value = mMultiple ? (uri == null ? null : new Uri[]{uri}) : uri;
        if (mCallback instanceof android.webkit.ValueCallback) {
            ((android.webkit.ValueCallback<Object>) mCallback).onReceiveValue(value);
        } else if (mCallback instanceof com.tencent.smtt.sdk.ValueCallback) {
            ((com.tencent.smtt.sdk.ValueCallback<Object>) mCallback).onReceiveValue(value);
        }
        mCallback = null;
        return true;
    }

    /** Hex text of the UTF-8 bytes, the form the pages take their data parameter in. */
    public static String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
