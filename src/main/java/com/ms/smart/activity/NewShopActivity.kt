/*
 * Hosts an H5 shop page in an AgentWeb container built on a BridgeWebView and connects that page
 * to native screens. initData registers two observers and then calls initWebView, which packs app,
 * user and device values into the page URL and registers the handlers the page calls by name. A
 * jumpNativePageWithID call for the checkout counter goes to the view model, and its
 * payTypeLiveData result either opens CashierActivity or, for paymentType "3", shows a dialog and
 * posts a status message. Strings posted on the CheckoutCounterLiveEventBus key go back to the
 * page through checkoutCounterPaymentResult. File inputs pass through webChromeClient, takePhoto
 * and onActivityResult, and the pending callback is held in a field until chooseBelow or
 * chooseAbove answers it and clears it.
 */
package com.ms.smart.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.ms.smart.R
import com.ms.smart.activity.cashier.CashierActivity
import com.ms.smart.bean.Extras
import com.ms.smart.bean.Goods
import com.ms.smart.bean.OrderStatusBean
import com.ms.smart.context.DataContext
import com.ms.smart.databinding.ActivityShopNewBinding
import com.ms.smart.util.MacUtil
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.WBH5FaceVerifySDK
import com.ms.smart.util.hasNull
import com.ms.smart.viewModel.NewShopViewModel
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.priribex.baselib.base.BaseViewModelActivity
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

import java.io.File
import java.io.Serializable
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Same key string that initData observes and resultPayStatus posts to; both of those use the
 * literal rather than this constant.
 */
const val CHECKOUTCOUNTERLIVEEVENTBUS = "CheckoutCounterLiveEventBus"   //收银台推送过来的消息事件

class NewShopActivity : BaseViewModelActivity<NewShopViewModel, ActivityShopNewBinding>() {

    /**
     * Set by setAppNavigationBar: false when the page hides the navigation bar, true otherwise.
     */
    private var isSystemWindows = true//展示系统的导航栏
    /**
     * Set by the page through setAppNavigationBar. canBackWeb asks AgentWeb to step back only
     * while hasNull reports this value as missing.
     */
    private var webBackMethod: String? = null
    private var rightBtnMethod: String? = null
    private var bridgeWebView: BridgeWebView? = null

    /**
     * Pending callbacks for the single-Uri openFileChooser path and the array-style
     * onShowFileChooser path. onActivityResult answers whichever is set, checking the single-Uri
     * one first.
     */
    private var mUploadCallbackBelow: ValueCallback<Uri>? = null
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Camera output file chosen in takePhoto; it is also what the page receives when the returned
     * Intent carries no data URI.
     */
    private var imageUri: Uri? = null
    /**
     * Request code of the chooser started in takePhoto, matched again in onActivityResult.
     */
    private val REQUEST_CODE = 1234

    private var mAgentWeb: AgentWeb? = null

    /**
     * When the page has registered a webBackMethod, the result is true and no web navigation
     * happens; otherwise the result is whatever AgentWeb.back() returns.
     */
    fun canBackWeb(): Boolean {
        var canback = true
        if (hasNull(webBackMethod)) {
            canback = mAgentWeb?.back()!!
        }
        return canback
    }

    @SuppressLint("JavascriptInterface", "UseCompatLoadingForColorStateLists")
    private fun initWebView() {
        // This bridge view is handed to AgentWeb through setWebView, so the handlers registered
        // below and the bridge client in getWebViewClient act on the page that AgentWeb loads.
        bridgeWebView = BridgeWebView(this)
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(bridgeWebView, this)
        val url = intent.getStringExtra("url")

        //设置固定标题
        val title: String? = intent.getStringExtra("title")
        // A non-empty title extra sets the bar title; the page can replace it later through
        // setAppNavigationBar.
        if (!hasNull(title)) {
            mBinding.titleView.setTitle(title)
        }

        //固定参数
        val data: HashMap<String, Any?> = HashMap()
        // The status bar height is converted from pixels to dp and truncated; getStatusBarHeight
        // gives -1 when the system dimension is not found.
        val statusBarHeight1 = SmartUtil.px2dp(getStatusBarHeight()).toInt()
        try {
            // Masking with 0xFFFFFF drops the alpha byte, so the colour is sent as six hex digits;
            // for example, 0xFF3366CC becomes "#3366CC".
            var colors = String.format(
                "#%06X",
                0xFFFFFF and ContextCompat.getColor(this@NewShopActivity, R.color.main_color)
            )
            var colors2= String.format(
                "#%06X",
                0xFFFFFF and ContextCompat.getColor(this@NewShopActivity, R.color.second_color)
            )
            // Several values are sent under two keys each (cAgentId and agentId, cAppName and
            // appName, cTOKEN and TOKEN). The expand entry wraps the height and IP address in an
            // OrderStatusBean.
            data["cAgentId"] = SharedPrefsUtil.getInstance().mercId
            data["cAppName"] = getString(R.string.checkVerName)
            data["cTOKEN"] = DataContext.getInstance().appToken
            data["phoneNumber"] = SharedPrefsUtil.getInstance().phone
            data["themeColor"] = colors
            data["attachedColor"] = colors2
            data["MAC"] = MacUtil.getMac(this)
            data["TOKEN"] = DataContext.getInstance().appToken
            data["agentId"] = SharedPrefsUtil.getInstance().mercId
            data["appName"] = getString(R.string.checkVerName)
            data["IPAddress"] = MacUtil.getIPAddress(true)
            data["navigationBarHeight"] = statusBarHeight1
            var extend = OrderStatusBean(
                "",
                statusBarHeight1.toString(),
                MacUtil.getIPAddress(true)
            )
            data["expand"] = extend
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // HTML escaping is turned off, so characters such as '=', '<' and '&' stay literal in the
        // JSON before it goes through str2HexStr.
        val k = GsonBuilder().disableHtmlEscaping().create()
        var str = WBH5FaceVerifySDK.str2HexStr(k.toJson(data))

        // The converted JSON becomes the single data query parameter, giving url?data= followed by
        // the converted text.
        val webUrl = "$url?data=$str"
        // AgentWeb places bridgeWebView inside llWebView and loads webUrl, using getWebViewClient
        // for navigation and webChromeClient for file inputs.
        mAgentWeb = AgentWeb.with(this@NewShopActivity)
            .setAgentWebParent(
                mBinding.llWebView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            ) //传入AgentWeb的父控件。
            .useDefaultIndicator(-1, 3) // 使用默认进度条
            .setWebViewClient(getWebViewClient())
            .setWebChromeClient(webChromeClient)
            .setWebView(bridgeWebView!!)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//安全校验
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
            .createAgentWeb()
            .ready()
            .go(webUrl)

        // Each name below is a handler that the H5 page calls through the bridge.
        if (bridgeWebView != null) {
            //交互事件
            bridgeWebView!!.registerHandler(
                "setAppNavigationBar"
            ) { data, function ->
                Log.e("setAppNavigationBar", data ?: "")
                // The page sends a JSON object and each field is cast to String. All casts run
                // before any view is touched, so a non-string field throws, is caught below, and
                // leaves the title bar unchanged.
                try {
                    val json: Map<String, Any> =
                        Gson().fromJson(data, MutableMap::class.java) as Map<String, Any>
                    val title: String? = json["title"] as String? //新页面的标题
                    val hiddenNavigationBar: String? =
                        json["hiddenNavigationBar"] as String? //是否隐藏导航栏
                    val rightBtnName: String? =
                        json["rightBtnName"] as String? //右侧按钮的文字
                    webBackMethod = json["webBackMethod"] as String?
                    rightBtnMethod = json["rightBtnMethod"] as String?
                    val hiddenBackBtn: String? =
                        json["hiddenBackBtn"] as String? //是否隐藏左侧返回按钮
                    if (hiddenNavigationBar=="YES" ){
                        // Only the exact string YES hides the bar; any other value, or no value,
                        // shows it again.
                        mBinding.titleView.visibility= View.GONE
                        isSystemWindows=false

                    }else{
                        mBinding.titleView.visibility= View.VISIBLE
                        isSystemWindows=true
                    }
                    if (!hasNull(title)) {
                        mBinding.titleView.setTitle(title)
                    }
                    // An empty button name both hides the right view and clears its text, so a
                    // button set by an earlier page does not stay visible.
                    if (!hasNull(rightBtnName)) {
                        mBinding.titleView.setTvRightText(rightBtnName)
                        mBinding.titleView.rightView?.visibility = View.VISIBLE
                    } else {
                        mBinding.titleView.rightView?.visibility = View.INVISIBLE
                        mBinding.titleView.setTvRightText("")
                    }

                    // The back button uses the same YES rule; when hidden it is also disabled, and
                    // otherwise it is shown and enabled again.
                    if (!hasNull(hiddenBackBtn) && hiddenBackBtn == "YES") {
                        mBinding.titleView.leftView?.visibility = View.INVISIBLE
                        mBinding.titleView.leftView?.isEnabled = false
                    } else {
                        mBinding.titleView.leftView?.visibility = View.VISIBLE
                        mBinding.titleView.leftView?.isEnabled = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            bridgeWebView!!.registerHandler("closeWeb", BridgeHandler { data, function ->
            })

            bridgeWebView!!.registerHandler(
                "backRootPage",
                BridgeHandler { data, function ->
                })

            bridgeWebView!!.registerHandler("isTabbar", BridgeHandler { data, function ->
                try {
                    val json = JSONObject(data)
                    if (!json.isNull("tabbar")) {
                        val tab = json.getString("tabbar")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            })

            bridgeWebView!!.registerHandler(
                "jumpNativePageWithID"
            ) { data, function ->
                try {
                    // getMap returns null on bad JSON. extras is the string form of whatever the
                    // extras field holds and is passed on without being parsed.
                    val json = getMap(data!!)
                    val pageID: String? = json?.get("pageID") as String?
                    val extras: String = json?.get("extras").toString()
                    if (hasNull(pageID)) {
                        ToastUtils.showShortToast("pageID为null")
                        return@registerHandler
                    }
                    if (hasNull(extras)) {
                        ToastUtils.showShortToast("交易信息extras为null")
                        return@registerHandler
                    }

                    // Only checkoutCounter is acted on. The view model's answer comes back through
                    // payTypeLiveData, which is observed in initData.
                    if (pageID == "checkoutCounter") { // 收银台
                        this@NewShopActivity.mViewModel.getPayTypeInfo(extras)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            bridgeWebView!!.registerHandler(
                "backStoreHomePage",
                BridgeHandler { data, function ->
                })
        }
    }


    /**
     * Wraps a BridgeWebViewClient so that URLs the bridge recognises are consumed by it and all
     * others get AgentWeb's default handling. If building the client throws, null is returned and
     * passed to AgentWeb.
     */
    private fun getWebViewClient(): WebViewClient? {
        var webViewClient: WebViewClient? = null
        try {
            webViewClient = object : WebViewClient() {
                var mBridgeWebViewClient: BridgeWebViewClient = BridgeWebViewClient(bridgeWebView)

                override fun shouldOverrideUrlLoading(
                    webview: WebView?,
                    webResourceRequest: WebResourceRequest?
                ): Boolean {
                    // The request is reduced to its URL string for the bridge client; a true
                    // result means the bridge has consumed it.
                    return if (mBridgeWebViewClient.shouldOverrideUrlLoading(
                            webview,
                            webResourceRequest?.url.toString()
                        )
                    ) true else super.shouldOverrideUrlLoading(webview, webResourceRequest)
                }

                override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                    super.onPageStarted(webView, s, bitmap)
                }

                override fun onPageFinished(webView: WebView?, s: String?) {
                    super.onPageFinished(webView, s)
                    // The bridge client receives the finish event after the default handling so it
                    // can prepare the loaded page for bridge calls.
                    mBridgeWebViewClient.onPageFinished(webView, s)
                }


            }
        } catch (e: Exception) {
            webViewClient = null
        }
        return webViewClient
    }

    /**
     * File inputs in the page arrive here. The three openFileChooser overloads serve the
     * single-Uri callback style and onShowFileChooser serves the array style. Each overload asks
     * for CAMERA first, and a denial answers the callback with null so the page is not left
     * waiting.
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun openFileChooser(uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>?) {
            //拍照或者录像
            PermissionX.init(this@NewShopActivity as FragmentActivity)
                .permissions(Manifest.permission.CAMERA)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        //设置回调
                        mUploadCallbackBelow = uploadMsg as ValueCallback<Uri>?
                        //调用摄像头或者相册选择器选择
                        takePhoto()
                    } else {
                        uploadMsg?.onReceiveValue(null)
                    }
                }
        }

        // With permission granted, the face verification SDK may take the request as a video
        // recording. If it declines, the one-argument overload runs, which asks for permission
        // again and opens the photo chooser.
        override fun openFileChooser(uploadMsg: com.tencent.smtt.sdk.ValueCallback<*>?,
                                     acceptType: String?
        ) {
            PermissionX.init(this@NewShopActivity as FragmentActivity)
                .permissions(Manifest.permission.CAMERA)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        //本地录制
                        if (!WBH5FaceVerifySDK.getInstance()
                                .recordVideoForApiBelow21(
                                    uploadMsg as ValueCallback<Uri>?,
                                    acceptType,
                                    this@NewShopActivity
                                )
                        ) {
                            openFileChooser(uploadMsg as com.tencent.smtt.sdk.ValueCallback<Uri>)
                        }
                    } else {
                        uploadMsg?.onReceiveValue(null)
                    }
                }
        }

        // Same flow as the two-argument overload; the capture value is not used.
        override fun openFileChooser(
            uploadFile: com.tencent.smtt.sdk.ValueCallback<Uri>?,
            acceptType: String?,
            capture: String?
        ) {
            PermissionX.init(this@NewShopActivity as FragmentActivity)
                .permissions(Manifest.permission.CAMERA)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        //本地录制
                        if (!WBH5FaceVerifySDK.getInstance()
                                .recordVideoForApiBelow21(
                                    uploadFile as ValueCallback<Uri>?,
                                    acceptType,
                                    this@NewShopActivity
                                )
                        ) {
                            openFileChooser(uploadFile)
                        }
                    } else {
                        uploadFile?.onReceiveValue(null)
                    }
                }
        }

        // Returns true in both branches: either the SDK handles the input, or the callback is
        // stored for chooseAbove and the photo chooser starts.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?,
            fileChooserParams: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams?
        ): Boolean {
            if (WBH5FaceVerifySDK.getInstance()
                    .recordVideoForApi21(
                        webView,
                        filePathCallback,
                        this@NewShopActivity,
                        fileChooserParams
                    )
            ) {
                return true
            } else {
                mUploadCallbackAboveL = filePathCallback as ValueCallback<Array<Uri>>?
                takePhoto()
            }
            return true
        }
    }

    /**
     * Builds one chooser whose main choice is a gallery pick and whose extra choice is the camera
     * writing to imageUri, then waits for REQUEST_CODE in onActivityResult.
     */
    @SuppressLint("SimpleDateFormat")
    private fun takePhoto() {
        PermissionX.init(this@NewShopActivity as FragmentActivity)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // The file goes in the Pictures folder of external storage, named IMG_ plus
                    // the current time in yyyyMMdd_hhmmss form from a China-locale calendar.
                    val path: String = Environment.getExternalStorageDirectory()
                        .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator
                    val name: String = "IMG_" + DateFormat.format(
                        "yyyyMMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)
                    ) + ".jpg"
                    imageUri = Uri.fromFile(File(path + name))
                    val takeIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    //调用系统相册
                    val intentAlbum = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    val chooser = Intent.createChooser(intentAlbum, "选择操作")
                    val intentArray = arrayOf<Intent>(
                        takeIntent
                    )
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                    startActivityForResult(chooser, REQUEST_CODE)
                } else {
                    //拒绝相机权限时按取消处理，页面的文件选择得到空结果
                    chooseBelow(RESULT_CANCELED, null)
                    // Both methods are called because either callback may be the pending one; each
                    // answers only if its field is set, then clears it.
                    chooseAbove(RESULT_CANCELED, null)
                }
            }
    }

    /**
     * The face verification SDK sees every result first and consumes its own; only REQUEST_CODE
     * results then reach the chooser callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //监听H5的人脸识别返回结果
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            return
        }
        if (requestCode == REQUEST_CODE) {
            // If both callbacks are set, the single-Uri one is answered and the array one stays
            // set.
            if (null != mUploadCallbackBelow) {
                chooseBelow(resultCode, data)
            } else if (null != mUploadCallbackAboveL) {
                chooseAbove(resultCode, data)
            } else {
                Toast.makeText(this@NewShopActivity, "发生错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Looks up the system status_bar_height dimension by name. The result is -1 when the
     * identifier lookup returns 0.
     */
    fun getStatusBarHeight(): Int {
        var result = -1
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Copies the top-level keys of a JSON object into a HashMap, leaving nested objects and arrays
     * as org.json values. Returns null when parsing fails.
     */
    fun getMap(jsonString: String?): HashMap<String, Any>? {
        try {
            val jsonObject = JSONObject(jsonString!!)
            val keyIter: Iterator<String> = jsonObject.keys()
            var key: String
            var value: Any
            val valueMap = HashMap<String, Any>()
            while (keyIter.hasNext()) {
                key = keyIter.next()
                value = jsonObject.get(key)
                valueMap[key] = value
            }
            return valueMap
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 处理单选文件的选择结果
     */
    private fun chooseBelow(resultCode: Int, data: Intent?) {
        // A gallery pick returns its URI in data.data. A camera capture writes to imageUri and may
        // return no data URI, so imageUri is sent instead. Any result other than OK sends null.
        if (RESULT_OK == resultCode) {
            // Runs on every OK result, including gallery picks, and broadcasts a scan request for
            // imageUri.
            updatePhotos()
            if (data != null) {
                val image = data.data
                if (image != null) {
                    mUploadCallbackBelow?.onReceiveValue(image)
                } else {
                    mUploadCallbackBelow?.onReceiveValue(imageUri)
                }
            } else {
                mUploadCallbackBelow?.onReceiveValue(imageUri)
            }
        } else {
            mUploadCallbackBelow?.onReceiveValue(null)
        }
        // Clearing the field makes each callback answered only once; WebView offers no new file
        // input until the previous callback has received a value.
        mUploadCallbackBelow = null
    }

    /**
     * 处理多选文件的选择结果
     */
    private fun chooseAbove(resultCode: Int, data: Intent?) {
        // Same decision as chooseBelow, but the single URI is wrapped in a one-element array for
        // the array-style callback.
        if (RESULT_OK == resultCode) {
            updatePhotos()
            if (data != null) {
                val image = data.data
                if (image != null) {
                    val imgs = arrayOf(image)
                    mUploadCallbackAboveL?.onReceiveValue(imgs)
                } else {
                    mUploadCallbackAboveL?.onReceiveValue(arrayOf(imageUri!!))
                }
            } else {
                mUploadCallbackAboveL?.onReceiveValue(arrayOf(imageUri!!))
            }
        } else {
            mUploadCallbackAboveL?.onReceiveValue(null)
        }
        mUploadCallbackAboveL = null
    }

    /**
     *  更新相册
     */
    private fun updatePhotos() {
        // Asks the media scanner to index imageUri so that a captured photo appears in the
        // gallery.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = imageUri
        sendBroadcast(intent) //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了，记得要传你更新的file哦
    }

    /**
     * Observers are registered before initWebView runs; the checkout observer calls bridgeWebView,
     * which initWebView creates.
     */
    override fun initData() {
        LiveEventBus
            .get("CheckoutCounterLiveEventBus", String::class.java)
            .observe(this@NewShopActivity) {
                // Each string posted on this key, including those from resultPayStatus, is passed
                // unchanged to the page's checkoutCounterPaymentResult handler.
                bridgeWebView!!.callHandler("checkoutCounterPaymentResult", it, null)
            }

        (mViewModel).payTypeLiveData.observe(this@NewShopActivity) { payType ->
            try {
                // param is parsed as Extras in both branches, and only the first item's
                // paymentType decides the route.
                if (payType.isSuccess) {
                    val imp= Gson().fromJson(payType.param, Extras::class.java)
                    if (imp.param.goodsList.isEmpty()){
                        ToastUtils.showShortToast("商品列表goodsList为null")
                        return@observe
                    }
                    // For paymentType 3 the flow ends on this screen: the dialog's callback posts
                    // a success status to the page instead of opening the cashier.
                    if ((imp.param.goodsList[0] as Goods).paymentType=="3"){
                        showDialog("兑换成功，请前往订单页面进行查看该订单信息"){
                            resultPayStatus(true)
                        }
                        return@observe;
                    }
                    val intent = Intent(this@NewShopActivity, CashierActivity::class.java)
                    // The whole pay-type result is passed to CashierActivity as a Serializable
                    // extra.
                    intent.putExtra("payTypeParam", payType as Serializable)
                    startActivity(intent)
                } else {
                    val imp= Gson().fromJson(payType.param, Extras::class.java)
                    if (imp.param.goodsList.isEmpty()){
                        ToastUtils.showShortToast("商品列表goodsList为null")
                        return@observe
                    }
                    // On failure, paymentType 3 shows the error in a dialog whose callback posts a
                    // failed status; other payment types only show a toast with the error.
                    if ((imp.param.goodsList[0] as Goods).paymentType=="3"){
                        showDialog(payType.errorStr){
                            resultPayStatus(false)
                        }
                    }else{
                        ToastUtils.showShortToast(payType.errorStr)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a param that does not parse as Extras, is shown as a
                // toast of its message.
                ToastUtils.showShortToast(e.message)
            }
        }

        mBinding.titleView.init(this)

        initWebView()
    }

    override fun getLayout(): Int = R.layout.activity_shop_new
    override fun initView() {
    }

    override fun isHideTitleBar(): Boolean = true

    override fun titleBarStr(): String  = ""

    /**
     * Posts a JSON object with PaymentStatus "1" or "0", forwardType "h5" and paymentType "3" on
     * the checkout key, so the observer in initData forwards it to the page. Any exception is
     * dropped.
     */
    private fun resultPayStatus(isSuccess: Boolean){
        try{
            // 收银台的状态传递
            val data: MutableMap<String, String> = HashMap()
            data["PaymentStatus"] = if(isSuccess) "1" else "0"
            data["forwardType"] = "h5"
            data["paymentType"] = "3"
            LiveEventBus
                .get<String>("CheckoutCounterLiveEventBus")
                .post(Gson().toJson(data))
        }catch (e:Exception){

        }
    }

    override fun onPause() {
        // The web view is paused and resumed together with the activity, and destroyed before
        // super.onDestroy.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
