/*
 * Holds the web page's camera and microphone request while the hosting activity asks for runtime
 * permissions, and grants it when enterWillFaceVerify is called. Only the latest request is kept.
 */
package com.ms.smart.util.h5face

import com.ms.smart.activity.FaceWebActivity
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.WebChromeClient

/**
 * 意愿核身页的 WebChromeClient：页面申请摄像头和麦克风时，先由页面所在的 Activity 申请运行时权限，
 * 权限到手后 enterWillFaceVerify 再放行页面的申请。
 */
class H5FaceWebChromeClient(private val activity: FaceWebActivity) : WebChromeClient() {

    private var request: PermissionRequest? = null

    override fun onPermissionRequest(request: PermissionRequest?) {
        // A new request replaces any pending one.
        this.request = request
        activity.requestCameraAndRecordPermissions(false, true)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        // Compared by identity, so cancelling an older request leaves a newer pending one in
        // place.
        if (this.request === request) this.request = null
    }

    /** 放行页面等待中的摄像头/麦克风申请；没有等待中的申请时什么也不做。 */
    fun enterWillFaceVerify() {
        // Grants every resource the page asked for.
        request?.let { it.grant(it.resources) }
        request = null
    }
}
