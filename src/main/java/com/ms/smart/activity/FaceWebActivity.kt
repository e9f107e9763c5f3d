/*
 * Shows a face-verification web page in a bridge web view, loading the URL passed in the "url"
 * intent extra, and lets the page drive the native screen through two JS bridge handlers.
 * "setAppNavigationBar" reshapes the title bar, and "jumpNativePageWithID" can post an event and
 * close the screen. The public requestCameraAndRecordPermissions checks for camera and microphone
 * access and calls enterWillFaceVerify on the chrome client once both are granted. Denials lead to
 * a settings dialog. Returning from settings re-runs the check through onActivityResult, and
 * refusing the dialog finishes the activity.
 */
package com.ms.smart.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.WebViewClient
import com.ms.smart.R
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.databinding.ActivityBaseWebviewBinding
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.h5face.H5FaceWebChromeClient
import com.ms.smart.util.h5face.WBH5FaceVerifySDK
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

import org.json.JSONException
import org.json.JSONObject

class FaceWebActivity : BaseDataBingDingActivity<ActivityBaseWebviewBinding>()  {

    private val TAG = "FaceWebActivity"

    /**
     * Created lazily on its first use in initWebView, added to the layout container there, and
     * detached and destroyed in onDestroy.
     */
    private val mWebView: BridgeWebView by lazy {
        BridgeWebView(this)
    }
    /**
     * Kept so that both permission paths can resume verification by calling enterWillFaceVerify
     * once camera and audio are granted.
     */
    private var webViewClient: H5FaceWebChromeClient? = null
    /**
     * Both flags are overwritten on every requestCameraAndRecordPermissions call; will is echoed
     * in the log when permissions are granted.
     */
    private var belowApi21 = false
    private var will = false
    /**
     * The settings warning dialog while it is open; each button and onDestroy dismiss it and reset
     * it to null.
     */
    var dialog: AlertDialog? = null

    override fun isHideTitleBar(): Boolean {
        return true
    }
    override fun initView() {
        initWebView()
    }

    override fun initData() {
    }

    override fun getLayout(): Int {
        return R.layout.activity_base_webview
    }

    override fun titleBarStr(): String {
        return ""
    }

    private fun initWebView() {
        // Sets the initial title, which the page may replace later through setAppNavigationBar.
        mBinding.titleView.init(this, "意愿核身")
        val container: ViewGroup = findViewById(R.id.webViewContainer)
        container.addView(mWebView)
        // 复写WebViewClient类
        mWebView.webViewClient = object : WebViewClient() {
            // Bridge client built from mWebView in the init block; URL and page-finished callbacks
            // are forwarded to it so the JS bridge keeps working while this subclass handles SSL
            // errors.
            var mBridgeWebViewClient: BridgeWebViewClient
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                s: String?
            ): Boolean {
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, s)
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                webResourceRequest: WebResourceRequest
            ): Boolean {
                var modifyUrl = webResourceRequest.url.toString()
                // A URL consumed by the bridge stops navigation; any other URL falls through to
                // the base client.
                return if (mBridgeWebViewClient.shouldOverrideUrlLoading(webView, modifyUrl)) {
                    true
                } else super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBridgeWebViewClient.onPageFinished(view, url)
            }

            // Assigns the delegate when the anonymous client is constructed, which happens before
            // any callback can reach it.
            init {
                mBridgeWebViewClient = BridgeWebViewClient(mWebView)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                Log.e(TAG, "webview访问网址ssl证书无效！询问客户")
                // Cancelling stops the load on any certificate error instead of proceeding to the
                // page.
                handler.cancel()
            }
        }
        webViewClient = H5FaceWebChromeClient(this)
        mWebView.webChromeClient = webViewClient
        // Runs before loadUrl, so the SDK's web view settings already apply to the first page.
        WBH5FaceVerifySDK.getInstance()
            .setWebViewSettings(mWebView, applicationContext)

        // Without a "url" extra nothing is loaded and the web view stays blank.
        if (intent.getStringExtra("url") != null) {
            mWebView.loadUrl(intent.getStringExtra("url")!!)
        }

        // Expects a JSON object of string values. A value of another type, such as true or a
        // number, fails the String cast, and the catch leaves the bar partly updated. Example:
        // {"hiddenNavigationBar":"YES","title":"Pay"} hides the bar and sets the title to "Pay".
        mWebView.registerHandler("setAppNavigationBar") { data, function ->
            try {
                val gson=Gson()
                val map= gson.fromJson(data, Map::class.java)
                val title = map["title"] as String?
                val hiddenNavigationBar = map["hiddenNavigationBar"] as String?
                val rightBtnName = map["rightBtnName"] as String?
                val hiddenBackBtn = map["hiddenBackBtn"] as String?
                if (hiddenNavigationBar == "YES") {
                    // Only the exact string "YES" hides the bar; a missing key or any other value
                    // shows it.
                    mBinding.titleView.visibility=View.GONE
                } else {
                    mBinding.titleView.visibility=View.VISIBLE
                }
                if(!title.hasNull()){
                    mBinding.titleView.setTitle(title)
                }

                // A right button name shows the right view with that text; otherwise the view is
                // made INVISIBLE, keeping its space, and its text is cleared.
                if (!rightBtnName.hasNull()) {
                    mBinding.titleView.setTvRightText(rightBtnName)
                    mBinding.titleView.rightView?.visibility = View.VISIBLE
                } else {
                    mBinding.titleView.rightView?.visibility = View.INVISIBLE
                    mBinding.titleView.setTvRightText("")
                }
                // The back view is hidden and disabled only for "YES"; the hardware back key in
                // onKeyDown still works either way.
                if (!hiddenBackBtn.hasNull() && hiddenBackBtn=="YES") {
                    mBinding.titleView.leftView?.visibility = View.INVISIBLE
                    mBinding.titleView.leftView?.isEnabled=false
                } else {
                    mBinding.titleView.leftView?.visibility = View.VISIBLE
                    mBinding.titleView.leftView?.isEnabled=true
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // Parsed with getMap instead of Gson, so pageId is null when the JSON is malformed. A
        // non-string pageID fails the cast and is swallowed by the catch.
        mWebView.registerHandler("jumpNativePageWithID") { data, function ->
            try {
                val map= getMap(data)
                val pageId = map?.get("pageID") as String?
                val extras = map?.get("extras").toString()
                if (pageId.hasNull()) {
                    "pageID为null".toast()
                    return@registerHandler
                }
                // Only "sendFaceOrderNo" has an effect: it posts an empty string on
                // "send_face_order_no" and closes the screen. Other page IDs are ignored.
                if (pageId == "sendFaceOrderNo") {
                    LiveEventBus.get<String>("send_face_order_no").post("")
                    finish()
                }

            }catch (e:Exception){
                e.printStackTrace()
            }
        }



    }

    /**
     * Copies only the top-level keys of a JSON object into a map; values keep their org.json
     * types, so nested objects stay JSONObject. Example: {"pageID":"sendFaceOrderNo"} yields a
     * one-entry map. Malformed input is logged and gives null.
     */
    private fun getMap(jsonString: String): HashMap<String, Any>? {
        try {
            val jsonObject = JSONObject(jsonString)
            val ja: Iterator<*> = jsonObject.keys()
            val map = HashMap<String, Any>()
            while (ja.hasNext()) {
                val k = ja.next() as String
                val v = jsonObject.get(k)
                map[k] = v
            }
            return map
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * One request code ties together the permission request, the settings launch and the check in
     * onActivityResult.
     */
    private val  PERMISSION_QUEST_CAMERA_RECORD_VERIFY = 11

    /**
     * Returning from app settings re-runs the permission check with will set to true. Verification
     * resumes if both permissions are now granted; otherwise the request or dialog flow starts
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult --------$requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PERMISSION_QUEST_CAMERA_RECORD_VERIFY) {
            Log.d(TAG, "onActivityResult cameraAndSome")
            requestCameraAndRecordPermissions(false, true)
        }
    }


    /**
     * Both permissions must be granted to enter verification. On API 23 and later, both rationale
     * branches issue the same request for camera and audio together. Below 23 there is no runtime
     * request, so the settings dialog is shown instead.
     */
    fun requestCameraAndRecordPermissions(
        belowApi21: Boolean,
        will: Boolean
    ) {
        Log.d(TAG, "requestCameraAndSomePermissionsNew")
        this.belowApi21 = belowApi21
        this.will = will
        if (checkSdkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            && checkSdkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        ) {
            webViewClient?.enterWillFaceVerify()
        } else {
            Log.d(TAG, "checkSelfPermissionNew false")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    ) || ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale true")
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                        PERMISSION_QUEST_CAMERA_RECORD_VERIFY
                    )
                } else {
                    Log.d(TAG, "shouldShowRequestPermissionRationale false")
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                        PERMISSION_QUEST_CAMERA_RECORD_VERIFY
                    )
                }
            } else {
                openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // grantResults follows the requested order: index 0 is the camera and index 1 is audio
        // recording.
        if (requestCode == PERMISSION_QUEST_CAMERA_RECORD_VERIFY && grantResults.size > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(
                        TAG,
                        "PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED  will=$will"
                    )
                    webViewClient?.enterWillFaceVerify()
                } else {
                    // After a denial, a false rationale means the system will no longer show the
                    // prompt, so the user is sent towards settings. A true rationale is a plain
                    // denial, which ends the face check.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        Toast.makeText(
                            this,
                            "请前往设置->应用->权限中打开录制权限，否则功能无法正常运行",
                            Toast.LENGTH_LONG
                        ).show()
                        openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
                    } else {
                        Log.d(
                            TAG,
                            "onRequestPermissionsResult  record deny"
                        )
                        askPermissionError()
                    }
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    Toast.makeText(
                        this,
                        "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行",
                        Toast.LENGTH_LONG
                    ).show()
                    openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
                } else {
                    Log.d(
                        TAG,
                        "onRequestPermissionsResult  camera deny"
                    )
                    askPermissionError()
                }
            }
        }
    }

    /**
     * Only shows the warning dialog; settings open only if the user confirms it.
     */
    private fun openAppDetail(requestCode: Int) {
        showWarningDialog(requestCode)
    }

    private fun enterSettingActivity(requestCode: Int) {
        val packageURI = Uri.fromParts("package", applicationContext.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        // If no activity handles the app-details intent, nothing is launched and no result ever
        // comes back.
        if (packageManager.resolveActivity(intent, 0) != null) { // 说明系统中存在这个activity
            startActivityForResult(intent, requestCode)
        }
    }

    private fun askPermissionError() {
        Toast.makeText(this, "用户拒绝了权限,退出刷脸", Toast.LENGTH_SHORT).show()
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Not cancelable, so the user must choose. Confirming opens settings with the request code so
     * onActivityResult rechecks; cancelling finishes the activity.
     */
    private fun showWarningDialog(requestCode: Int) {
        dialog = AlertDialog.Builder(this)
            .setTitle("权限申请提示")
            .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
            .setPositiveButton(
                "确定"
            ) { di, i ->
                if (dialog != null && dialog!!.isShowing) {
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }
                dialog = null
                enterSettingActivity(requestCode)
            }
            .setNegativeButton("取消") { di, i ->
                if (dialog != null && dialog!!.isShowing) {
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }
                dialog = null
                if (!isFinishing) {
                    finish()
                }
            }.setCancelable(false).show()
    }

    /**
     * The web view is removed from its parent before destroy(), and a still-open dialog is
     * dismissed so it is not left attached to a destroyed activity.
     */
    override fun onDestroy() {
        (mWebView.parent as? ViewGroup)?.removeView(mWebView)
        mWebView.destroy()
        super.onDestroy()
        if (dialog != null) {
            if (dialog!!.isShowing) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
            dialog = null
        }
    }

    /**
     * On API 23 and later this is the runtime check. Below 23 it asks the package manager about
     * this package's own grant. The initial DENIED is always replaced by one of the two results.
     */
    private fun checkSdkPermission(permission: String): Int {
        var hasCameraPermission: Int = PackageManager.PERMISSION_DENIED
        hasCameraPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val check = ContextCompat.checkSelfPermission(this, permission)
            Log.d(TAG, "checkSdkPermission >=23 $check permission=$permission")
            check
        } else {
            val check = this.packageManager.checkPermission(
                permission,
                this.packageName
            )
            Log.d(TAG, "checkSdkPermission <23 =$check permission=$permission")
            check
        }
        return hasCameraPermission
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Back goes through the page history first; with no history it finishes the activity. Both
        // cases consume the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (mWebView.canGoBack()) {
                mWebView.goBack()
                true
            } else {
                finish()
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
