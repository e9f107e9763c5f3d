/*
 * Hosts the app's tabbed main screen and routes the user to other screens from links, push data
 * and face-recognition results. initData wires everything up: it registers the screen receiver,
 * builds the three tab fragments, handles any incoming deep link, the stored URI data and the
 * pending push payload, and asks the presenters for OCR keys, app info and the picture-text
 * notice. Each presenter answers through the view callbacks implemented below. The
 * face-recognition flow is a chain that shares mTusn, mChannelId and mOrderNo: queryFaceInfo, then
 * queryFaceInfoSuccess, then queryCheckTokenSuccess, then a face activity, and finally the
 * "send_face_order_no" observer that queries the result.
 */
package com.ms.smart.activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.ms.smart.R
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.bean.ShopFragmentEvent
import com.ms.smart.config.TranCode
import com.ms.smart.context.DataContext
import com.ms.smart.context.UriContext
import com.ms.smart.contract.LiveFaceContract
import com.ms.smart.databinding.ActivityMainBinding
import com.ms.smart.event.BackPressEvent
import com.ms.smart.event.JumpCustomEvent
import com.ms.smart.event.LogOutEvent
import com.ms.smart.event.ShowAccountEvent
import com.ms.smart.event.ShowMyPageFragmentEvent
import com.ms.smart.event.ToNotifyDetailEvent
import com.ms.smart.fragment.WebDataFragment
import com.ms.smart.fragment.tab.AccountFragment
import com.ms.smart.fragment.tab.NewFindFragment
import com.ms.smart.listener.FragmentListener
import com.ms.smart.presenter.LiveFacePresenter
import com.ms.smart.presenter.impl.MainPresenterImpl
import com.ms.smart.presenter.impl.PicTextLinkPresenterImpl
import com.ms.smart.presenter.inter.IMainPresenter
import com.ms.smart.presenter.inter.IPicTextLinkPresenter
import com.ms.smart.receiver.ScreenReceiver
import com.ms.smart.util.AES
import com.ms.smart.util.CryptUtils
import com.ms.smart.util.Logger
import com.ms.smart.util.SPUtil
import com.ms.smart.util.ScreenManager
import com.ms.smart.util.hasNull
import com.ms.smart.util.SweetDialogUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.UIUtils
import com.ms.smart.view.MyAdvertisementView
import com.ms.smart.view.ShareView
import com.ms.smart.view.webview.CreditLoanActivity
import com.ms.smart.view.webview.FileImageUpload
import com.ms.smart.viewInterface.IMainView
import com.ms.smart.viewInterface.IPicTextLinkView
import com.permissionx.guolindev.PermissionX
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject


/**
 * Implements the view interfaces so the presenters created below can call back into it; each
 * presenter receives this activity as its view.
 */
class MainActivity: BaseDataBingDingActivity<ActivityMainBinding>() , IMainView,
    FragmentListener, IPicTextLinkView, LiveFaceContract.MyView {



    /**
     * Resolved on first access, so it must not be touched before the layout is set; initFragment
     * and initListenner are its first users.
     */
    private val mRadioGroup by lazy { findViewById<RadioGroup>(R.id.radiogroup) }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private var systemTime: Long = 0
    private var fragmentManager: FragmentManager? = null
    /**
     * The fragment currently shown; fragmentSelected hides it before showing another and uses it
     * to ignore reselection.
     */
    private var lastFragment: Fragment? = null
    /**
     * Fixed order that showFind, showCharge and showAccount rely on: index 0 is the find tab, 1
     * the transaction web page, 2 the account tab.
     */
    private var fragmentList: ArrayList<Fragment>? = null
    private var mSpUtil: SPUtil? = null
    private var mScreenReceiver: ScreenReceiver? = null

    /**
     * Built once on the first getLinkSuccess; later calls show the same instance with the link and
     * background it was built with.
     */
    private var mShareView: ShareView? = null
    private var mShareLink: String? = null
    private var mShareBgUrl: String? = null

    companion object {
        private const val TAG = "MainActivity"

        /**
         * Channel ids compared with mChannelId, which queryCheckTokenSuccess takes from the
         * CHANNELID field.
         */
        private const val TENCENT = "tencent"
        private const val TEV = "tev"
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Starts the face-recognition chain; the answer arrives in queryFaceInfoSuccess.
     */
    fun queryFaceInfo() {
        livePresenter.queryFaceInfo()
    }

    /**
     * Created on first use; getBaiduCloudKey and getAppInfo answer through onBaiduCloudKey and
     * showNotice.
     */
    private val presenter: IMainPresenter by lazy {
        MainPresenterImpl(this)
    }

    private val picPresenter: IPicTextLinkPresenter by lazy {
        PicTextLinkPresenterImpl(this)
    }
    /**
     * A running instance receives new launches here, so key_from is checked again for each one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        redirectPage(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        redirectPage(intent)
    }

    /**
     * Only key_from 1 opens the report confirmation page; the default -1 and any other value do
     * nothing.
     */
    private fun redirectPage(intent: Intent) {
        val typeKey = intent.getIntExtra("key_from", -1)
        if (typeKey == 1) {
            //跳转到 征信确认页面
            startActivity(Intent(this, ReportStateActivity::class.java))
        }
    }

    /**
     * 处理外部跳转进来的数据
     */
    private fun dealWithIntent() {
        // Returns without effect when the activity was not started with a data URI.
        val intent = intent ?: return
        val uri = intent.data ?: return
        val uriString = uri.toString()
        Log.d(TAG, "dealWithIntent: uir = $uriString")
        val subStringIndex = uriString.indexOf("?data=")
        val substring = uri.toString().substring(subStringIndex + 6)
        // Uses the same AES key derivation as noteManage, so both accept payloads encrypted the
        // same way.
        val dataContent = AES.decryptString(substring, CryptUtils.encryptToMD5("dynamicode"))
        Log.d(TAG, "dealWithIntent: substring = $dataContent")
        try {
            // Any failure here, from parsing or from a non-String value in the casts, is caught
            // below and ends the handling.
            val resultData = FileImageUpload.jsonToObject(dataContent)
            val openType = resultData["OpenType"] as String? //0：不跳转 1：h5页面 2：商城页面
            Log.d(TAG, "dealWithIntent: openType = $openType")
            val androidOpenAddress =
                resultData["AndroidOpenAddress"] as String? //当OpenType=1：需要打开的h5地址
            Log.d(TAG, "dealWithIntent: androidOpenAddress = $androidOpenAddress")
            // Null and empty values both become "", so a missing OpenType matches no branch and
            // nothing opens.
            val openTypeString = if (TextUtils.isEmpty(openType)) "" else openType
            val androidOpenAddressString =
                if (TextUtils.isEmpty(androidOpenAddress)) "" else androidOpenAddress
            // OpenType "0" means stay on this screen.
            if ("0" == openTypeString) {
                return
            }
            if ("1" == openTypeString) {
                //跳转到h5页面
                val intent2 = Intent(this, CreditLoanActivity::class.java)
                intent2.putExtra(CreditLoanActivity.EXTRA_LOAD_URL, androidOpenAddressString)
                intent2.putExtra("TYPEURL", "TYPE_OPEN_ADDRESS")
                startActivity(intent2)
            } else if ("2" == openTypeString) {
                // OpenType "2" opens the shop screen by explicit component; AndroidOpenAddress is
                // not used on this path.
                val componentName =
                    ComponentName("com.ryfms.smart", "com.ms.smart.activity.ShopActivity")
                val intent1 = Intent()
                intent1.component = componentName
                startActivity(intent1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps each tab button to a fragment index through the show methods; unknown ids are ignored.
     */
    private fun initListenner() {
        mRadioGroup.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            when (checkedId) {
                R.id.rb_tab_charge -> showCharge()
                R.id.rb_tab_user -> showAccount()
                R.id.view_find -> showFind()
                else -> {
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the fragment area can take the bar's space.
     */
    fun setTabBarVisible(visible: Boolean) {
        mRadioGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun initView() {
    }

    override fun showEmpty() {}
    override fun initData() {
        // Android requires this before any WebView is created so that whole pages can be drawn,
        // which is why it runs first.
        WebView.enableSlowWholeDocumentDraw()
        ScreenManager.getScreenManager().pushActivity(this)
        // Paired with the unregisterReceiver in onDestroy.
        registerScreenReceiver()
        //监听人脸识别录屏通知
        LiveEventBus.get("send_face_order_no", String::class.java)
            .observe(this) { _: String ->
                if (!TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(
                        mOrderNo
                    )
                ) {
                    if (TENCENT == mChannelId) {
                        livePresenter.queryFaceResult(mChannelId, mOrderNo, mTusn)
                    }
                }
            }
        mSpUtil = SPUtil(this, "firstin")

        // The initial tab is checked in initFragment before the listener is attached, so
        // initFragment shows fragment 0 itself.
        initFragment()
        initListenner()
        dealWithIntent()
        //百度OCR初始化
        presenter.getBaiduCloudKey()
        //获取配置项信息
        presenter.getAppInfo()

        //图文链接
        picPresenter.getPicTextLink("notifyMsgImage")
        mData = DataContext.getInstance().splashView
        // Consumes any push payload stored before this screen opened.
        jpushManage()
        //通知推送
        try {
            // Missing JSON keys make noteManage throw, and the remaining routing for that payload
            // is skipped.
            noteManage()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    private fun noteManage() {
        // URI data left in the shared UriContext; only its "data" query parameter is used,
        // decrypted with the same key as in dealWithIntent.
        val uriData = UriContext.getInstance().uriData
        if (uriData != null) {
            val uriString = uriData.getQueryParameter("data")
            val data = AES.decryptString(uriString, CryptUtils.encryptToMD5("dynamicode"))
            Log.d(TAG, data)
            val jsonObject = JSONObject(data)
            val openType = jsonObject.getString("OpenType")
            val androidOpenAddress = jsonObject.getString("AndroidOpenAddress")
            var intent: Intent? = null
            when (openType) {
                "0" -> {}
                "1" -> {
                    //打开h5页面
                    intent = Intent(this, CreditLoanActivity::class.java)
                    intent.putExtra(CreditLoanActivity.EXTRA_LOAD_URL, androidOpenAddress)
                    intent.putExtra("TYPEURL", "TYPE_OPEN_ADDRESS")
                    intent.putExtra(CreditLoanActivity.EXTRA_TITLE, "")
                }
                "2" -> {
                    intent = Intent()
                    // OpenType "2" treats AndroidOpenAddress as a full class name inside this
                    // app's own package.
                    intent.component = ComponentName(packageName, androidOpenAddress)
                }
            }
            if (intent != null) {
                startActivity(intent)
            }
        }
        // Cleared so the same URI is not routed again on a later call.
        UriContext.getInstance().uriData = null
    }

    /**
     * Runs at startup and on every JumpCustomEvent; clearing the stored payload to "" makes each
     * payload open at most once.
     */
    private fun jpushManage() {
        //极光推送
        val jpushInfo = DataContext.getInstance().jpushInfo
        if (!TextUtils.isEmpty(jpushInfo)) {
            jumpCustomActivity(jpushInfo)
        }
        DataContext.getInstance().jpushInfo = ""
    }

    /**
     * The payload must contain content, content_type and extras; getString throws if any is
     * missing, and the catch drops the jump. Only content_type "Announcement" leads anywhere.
     */
    private fun jumpCustomActivity(jpushInfo: String) {
        try {
            val jsonObject = JSONObject(jpushInfo)
            jsonObject.getString("content") //公告内容
            if ("Announcement" == jsonObject.getString("content_type")) {
                //公告
                val extras = jsonObject.getString("extras")
                // extras arrives as a JSON string and is parsed a second time to reach OpenType
                // and AndroidOpenAddress.
                val extrasJSON = JSONObject(extras)
                val openType = extrasJSON.getString("OpenType")
                val androidOpenAddress = extrasJSON.getString("AndroidOpenAddress")
                var intent: Intent? = null
                when (openType) {
                    "0" -> {}
                    "1" -> {
                        //打开h5页面
                        intent = Intent(this, CreditLoanActivity::class.java)
                        intent.putExtra(CreditLoanActivity.EXTRA_LOAD_URL, androidOpenAddress)
                        intent.putExtra("TYPEURL", "TYPE_OPEN_ADDRESS")
                        intent.putExtra(CreditLoanActivity.EXTRA_TITLE, "")
                    }
                    "2" -> {
                        intent = Intent()
                        // As in noteManage, the address is a class name within this app's package.
                        intent.component = ComponentName(packageName, androidOpenAddress)
                    }
                }
                if (intent != null) {
                    startActivity(intent)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun showFind() {
        // Index 0 is NewFindFragment; fragmentList must already be built by initFragment, or the
        // !! throws.
        fragmentSelected(fragmentList!![0])
    }

    private fun showAccount() {
        fragmentSelected(fragmentList!![2])
    }

    private fun showCharge() {
        fragmentSelected(fragmentList!![1])
    }

    /**
     * Splash data taken from DataContext in initData.
     */
    private var mData: List<Map<String, String>> = ArrayList()
    private var mDatas: List<Map<String, String>>? = null


    override fun titleBarStr(): String {
        return ""
    }

    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // Two presses within 2000 ms exit. With systemTime 10000, a press at 11500 gives 1500,
        // which finishes; a press at 12500 gives 2500, which shows the toast again and resets
        // systemTime.
        if (currentTimeMillis - systemTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show()
            systemTime = currentTimeMillis
        } else {
            finish()
        }
    }

    /**
     * Reached through BackPressEvent; finish runs only when the confirm button is pressed.
     */
    fun showExitApp() {
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asConfirm("退出应用", "确定要退出App吗？"
            ) { finish() }
            .show()
    }

    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    private fun registerScreenReceiver() {
        val filter = IntentFilter()
        // Screen on/off, unlock and the per-minute time tick are all delivered to ScreenReceiver.
        filter.addAction("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        filter.addAction("android.intent.action.USER_PRESENT")
        filter.addAction("android.intent.action.TIME_TICK")
        mScreenReceiver = ScreenReceiver()
        registerReceiver(mScreenReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mScreenReceiver)
    }

    override fun showNotice(title: String, content: String) {
        // Shows the dialog when at least one of title and content is non-empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return
        }
        SweetDialogUtil.showTitleWithTextUnder(this, title, content, "我知道了")
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    /**
     * Hides and shows fragments instead of replacing them, so each tab keeps its state; a fragment
     * is added only the first time, and selecting the current one does nothing.
     */
    private fun fragmentSelected(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        if (lastFragment === fragment) {
            return
        }
        if (fragmentManager == null) {
            // The manager is fetched once and reused.
            fragmentManager = supportFragmentManager
        }
        val transaction = fragmentManager!!.beginTransaction()
        if (lastFragment != null) {
            transaction.hide(lastFragment!!)
        }
        if (!fragment.isAdded) {
            transaction.add(R.id.frameLayout, fragment)
        }
        transaction.show(fragment)
        // commit is asynchronous, but lastFragment is updated immediately, so a quick second
        // selection still hides the right fragment.
        transaction.commit()
        lastFragment = fragment
    }

    private fun initFragment() {
        fragmentList = ArrayList()
        fragmentList!!.add(NewFindFragment())
        // Every occurrence of "transaction" in the rules URL becomes "bill" to form the
        // transaction tab's page address.
        val url = TranCode.WebUrls.WEB_NEW_BILL_RULES.replace("transaction", "bill")
        fragmentList!!.add(WebDataFragment.newInstance(url, "交易"))
        fragmentList!!.add(AccountFragment())
        // Checking the tab before the listener is set does not trigger showFind; the next line
        // shows fragment 0 directly.
        mRadioGroup.check(R.id.view_find)
        fragmentSelected(fragmentList!![0])
    }

    override fun onFragmentClickListener(item: Int) {}
    override fun showError(code: String, msg: String, upload: Boolean) {
        ToastUtils.showShortToast(this, msg)
    }

    override fun showException(exception: String, upload: Boolean) {
        ToastUtils.showShortToast(this, exception)
    }

    override fun tokenNo() {}
    /**
     * The share link and background come from the LQBLINK and USERSHAREBGPIC fields; either may be
     * null.
     */
    override fun getLinkSuccess(map: Map<String, String>) {
        mShareLink = map["LQBLINK"]
        mShareBgUrl = map["USERSHAREBGPIC"]
        val shareUrlOrigin = mShareBgUrl
        if (mShareView == null) {
            mShareView = ShareView(this, mShareLink, shareUrlOrigin)
        }
        mShareView!!.show()
    }

    override fun onBaiduCloudKey(ak: String, sk: String) {
        // OCR setup starts only when both keys are non-empty.
        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)) {
            initAccessTokenWithAkSk(ak, sk)
        }
    }

    @Subscribe
    fun onMessageEvent(event: BackPressEvent?) {
        Logger.d("MainActivity", "onMessageEvent:BackPressEvent")
        showExitApp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShopFragmentEvent?) {
        Logger.d("MainActivity", "onMessageEvent:ShopFragmentEvent")
    }

    /**
     * Sticky, so a logout posted before this activity registered is still delivered. It is then
     * removed so later registrations do not receive it again.
     */
    @Subscribe(sticky = true)
    fun onMessageEvent(event: LogOutEvent?) {
        Logger.d("MainActivity", "onMessageEvent:LogOutEvent")
        val stickyEvent = EventBus.getDefault().removeStickyEvent(LogOutEvent::class.java)
        finish()
    }

    @Subscribe
    fun onMessageEvent(event: ShowMyPageFragmentEvent?) {
        Logger.d("MainActivity", "onMessageEvent:ShowMyPageFragmentEvent")
        showAccount()
    }

    @Subscribe
    fun onMessageEvent(event: ToNotifyDetailEvent) {
        val intent = Intent(this, NotifyManageActivity::class.java)
        intent.putExtra("EXTRA_FUNC", 1)
        intent.putExtra("EXTRA_TITLE", event.title)
        intent.putExtra("EXTRA_TIME", event.time)
        intent.putExtra("EXTRA_CONTENT", event.content)
        startActivity(intent)
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun onMessageEvent(event: ShowAccountEvent?) {
        Logger.d("MainActivity", "onMessageEvent:ShowAccountEvent")
        showAccount()
    }

    @Subscribe
    fun onMessageEvent(event: JumpCustomEvent?) {
        jpushManage()
    }

    /**
     * A null or empty list shows nothing. The first item decides the form: without imageurl its
     * title and refinfo appear in a text dialog; with imageurl the advertisement dialog gets the
     * whole list.
     */
    override fun setDataPicText(list: List<Map<String, String>>?, advertisementname: String) {
        if (list == null || list.size == 0) {
            return
        }
        mDatas = list
        val imageUrl = list[0]["imageurl"]
        val title = list[0]["title"]
        val refinfo = list[0]["refinfo"]
        val time = System.currentTimeMillis()
        var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        simpleDateFormat.format(Date(time))
        if (TextUtils.isEmpty(imageUrl)) {
            SweetDialogUtil.showTitleWithTextUnder(this, title, refinfo, "我知道了")
        } else {
            MyAdvertisementView(
                this,
                mDatas,
                R.style.dialog
            ).showDialog()
        }
    }

    /**
     * Token setup is asynchronous; success and failure are only logged, and nothing else here
     * waits for them.
     */
    private fun initAccessTokenWithAkSk(ak: String, sk: String) {
        OCR.getInstance(this).initAccessTokenWithAkSk(
            object : OnResultListener<AccessToken> {
                override fun onResult(result: AccessToken) {
                    Log.i(TAG, "OCR初始化成功")
                }

                override fun onError(error: OCRError) {
                    error.printStackTrace()
                    Log.d(TAG, "OCR初始化失败:" + error.message)
                }
            },
            UIUtils.getContext(),
            ak,
            sk
        )
    }

    override fun initMain() {}
    override fun initSystemBar() {}

    // ================================ 人脸识别 =======================================
    private var mTusn //设备编号
            : String? = null
    /**
     * Set by queryCheckTokenSuccess; it selects the native or the web face flow and gates the
     * result query.
     */
    private var mChannelId //渠道 tencent 腾讯  tev
            : String? = null
    /**
     * Set only on the TENCENT web path; the result observer needs it non-empty.
     */
    private var mOrderNo //订单号
            : String? = null
    private val livePresenter: LiveFaceContract.MyPresenter by lazy {
        LiveFacePresenter(this)
    }

    //人脸识别调用接口
    override fun queryFaceInfoSuccess(map: Map<String, String>) {
        // A missing DATA field becomes "" and then meets the hasNull check before any parsing.
        var faceString = map["DATA"]
        if (faceString == null) faceString = ""
        if (faceString.hasNull()) {
            return
        }
        try {
            val jsonObject = JSONObject(faceString!!)
            // optString yields "" instead of throwing when "sn" is absent, so the token check
            // still runs.
            mTusn = jsonObject.optString("sn") //设备编号
            // Posting to the current looper runs the token check after this callback returns.
            Handler().postDelayed({ livePresenter.queryCheckToken(mTusn) }, 1L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //人脸识别检查是否可以识别 CHANNELID 大渠道 LIVETYPE 0 UI活体；1 web直接 TOKEN 请求信息
    override fun queryCheckTokenSuccess(map: Map<String, String>) {
        // LIVETYPE "0" with channel TEV opens the native face screen with the device serial
        // number. LIVETYPE "1" with channel TENCENT opens the web flow. Every other combination
        // does nothing, but mChannelId is still overwritten.
        try {
            mChannelId = map["CHANNELID"]
            val liveType = map["LIVETYPE"]
            val token = map["TOKEN"]
            if ("0" == liveType) {
                //ui活体
                if (TEV == mChannelId) {
                    val intent = Intent(this, FaceRecognitionActivity::class.java)
                    intent.putExtra("device_sn", mTusn)
                    startActivity(intent)
                }
            } else if ("1" == liveType) {
                //直接打开web
                if (TENCENT == mChannelId) {
                    // A null or empty TOKEN ends the web path before any JSON parsing.
                    var tokenStr: String? = token
                    if (tokenStr == null) {
                        tokenStr = ""
                    }
                    if (TextUtils.isEmpty(tokenStr)) {
                        return
                    }
                    // TOKEN is itself JSON; a missing url or orderNo throws and is caught below.
                    val tokenJson = JSONObject(tokenStr)
                    val url = tokenJson.getString("url")
                    // Kept so the "send_face_order_no" observer can query this order's result
                    // later.
                    mOrderNo = tokenJson.getString("orderNo") //人脸识别录屏切后台的订单编号
                    startFaceWebActivity(url)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun queryFaceResultSuccess(map: Map<String, String>) {
        // Reports a passed web check to the result screen as the string "true"; the map contents
        // are not read.
        val intent = Intent(this, NewAuthResultActivity::class.java)
        intent.putExtra("PASSED_WEB", "true")
        startActivity(intent)
    }

    private fun startFaceWebActivity(url: String) {
        // An empty url opens nothing and skips the permission request.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Both the microphone and camera permissions must be granted; if any is denied, the face
        // page does not open.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    //打开腾讯的人脸识别页面
                    val intent = Intent(this, FaceWebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            }
    }
}
