/*
 * Applies the WebView settings a face-verification page needs; callers share one instance through
 * getInstance.
 */
package com.ms.smart.util.h5face

import android.content.Context
import com.tencent.smtt.sdk.WebView

/**
 * H5 人脸核身页面所需的 WebView 设置。
 */
class WBH5FaceVerifySDK private constructor() {

    /** 打开脚本、DOM 存储和无手势播放，核身页面要用页面内的摄像头预览。 */
    fun setWebViewSettings(webView: WebView, context: Context) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            setAppCachePath(context.cacheDir.absolutePath)
        }
    }

    companion object {
        /**
         * Created on the first getInstance call; Kotlin's lazy is synchronized by default, so
         * every thread gets the same instance.
         */
        private val sdk by lazy { WBH5FaceVerifySDK() }

        @JvmStatic
        fun getInstance(): WBH5FaceVerifySDK = sdk
    }
}
