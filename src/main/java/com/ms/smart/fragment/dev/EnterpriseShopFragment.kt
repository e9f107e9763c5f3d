/*
 * Collects an enterprise merchant's business-license details, business scope, region, optional
 * store photos and a terminal number, then registers the terminal through AddDevPresenter. License
 * fields come from three sources: camera capture plus OCR, a lookup screen returned through
 * businessLaunch, or manual entry. After the user confirms, the steps run in order: addMerchant,
 * onAddMerchant, queryIsLive and onQueryIsLive. From there the flow either opens the
 * related-settlement-card screen (and queries again when it returns OK), runs face authentication
 * through FaceWebActivity and a LiveEventBus event, or goes straight to changeMerchant and
 * onChangeMerchant. Shared state is the CUSTOMERID field, the businessProvince/City/Area names,
 * the uploaded image URLs held in the AuthContext singleton, and the ImageView tags.
 */
package com.ms.smart.fragment.dev

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.ms.smart.R
import com.ms.smart.activity.AddDevActivity
import com.ms.smart.activity.EnterpriseQueryActivity
import com.ms.smart.activity.FaceWebActivity
import com.ms.smart.activity.MainActivity
import com.ms.smart.activity.RelatedSettlementCardActivity
import com.ms.smart.activity.SweepActivity
import com.ms.smart.base.BaseDataBingDingFragment
import com.ms.smart.bean.ChannelSettleCardBean
import com.ms.smart.bean.RelatedSettlementCardBean
import com.ms.smart.bean.EnterpriseBean
import com.ms.smart.bean.NewCityBean
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.context.AuthContext
import com.ms.smart.contract.AddDevContract
import com.ms.smart.contract.AreaContract
import com.ms.smart.contract.SignPictureContract
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.databinding.FragmentEnterpriseShopBinding
import com.ms.smart.presenter.AddDevPresenter
import com.ms.smart.presenter.AreaPresenter
import com.ms.smart.presenter.SignPicturePresenter
import com.ms.smart.presenter.UploadImagePresenter
import com.ms.smart.presenter.impl.EnterprisePresenterImpl
import com.ms.smart.presenter.impl.ScobusPresenterImpl
import com.ms.smart.presenter.impl.ShopNamePresenterImpl
import com.ms.smart.presenter.inter.IScobusPresenter
import com.ms.smart.presenter.inter.IShopNamePresenter
import com.ms.smart.util.GetGPSUtil
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.ImageCompressEngine
import com.ms.smart.util.SandboxFileEngine
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.curYear
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.trimSpaces
import com.ms.smart.view.NewCityPickerPopup
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IEnterpriseView
import com.ms.smart.viewInterface.IScobusView
import com.ms.smart.viewInterface.IShopNameView
import com.permissionx.guolindev.PermissionX
import extension.visibleOrGone
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

/**
 * Implements several presenter view contracts, and each presenter is built with this fragment as
 * its view. Every network result therefore arrives as one of the override callbacks below; several
 * of them have empty bodies because this screen does not use that result.
 */
class EnterpriseShopFragment : BaseDataBingDingFragment<FragmentEnterpriseShopBinding>()
    , IScobusView
    , IShopNameView
    , AreaContract.View
    , AddDevContract.View
    , IEnterpriseView
    , SignPictureContract.View
    , UploadImageContract.View {

    // Resolved on first use, which happens only inside click handlers and callbacks;
    // requireActivity throws if the fragment is detached at that point.
    private val hostActivity: FragmentActivity by lazy { requireActivity() }
    // Kept in a field so that getCitySuccess and getAreaSuccess can fill columns two and three of
    // the popup that selectBusinessArea opened; it stays null until the first province list
    // arrives.
    private var cityPopup: NewCityPickerPopup? = null
    // Accepts only yyyy-MM-dd dates that exist, with leap years checked and year 0000 rejected.
    // For example, 2024-02-29 and 2000-02-29 match, while 2023-02-29, 1900-02-29 and 2015-6-1 do
    // not. Date text that fails the match is cleared, so the user has to pick the date again.
    private val pattern = "^(?:(?!0000)[0-9]{4}-(?:(?:0[1-9]|1[0-2])-(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])-(?:29|30)|(?:0[13578]|1[02])-31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)-02-29)\$".toRegex()
    // The presenters are all assigned in initData; calls made through ?. before that point do
    // nothing.
    private var sbPresenter: IScobusPresenter? = null
    private var shopNamePresenter: IShopNamePresenter? = null
    private var addDevPresenter: AddDevContract.Presenter? = null
    private var scobusPvOptions: OptionsPickerView<String>? = null
    private var mPresenter: EnterprisePresenterImpl? = null
    private var areaPresenter: AreaContract.Presenter? = null
    // These three fields hold region names, not codes. The enterprise lookup, getLocation and the
    // city picker write them; the isMatch callbacks and nextStep read them.
    private var businessProvince: String? = null
    private var businessCity: String? = null
    private var businessArea: String? = null
    // Receives the result of the OCR CameraActivity started by selectUploadCertificate and hands
    // it to parserLastActivityData.
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> parserLastActivityData(result) }

    // Fills the license fields from the EnterpriseBean returned by EnterpriseQueryActivity;
    // nothing changes if the result is not OK or the bean is missing.
    private val businessLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A safe cast, so an extra of another type gives null and the let block is skipped.
            val bean = data?.getSerializableExtra("key_data") as? EnterpriseBean
            bean?.let {
                mBinding.etBusinessCode.setText(it.getCreditCode())
                mBinding.etBusinessName.setText(it.getName())
                mBinding.tvBusinessStartDate.text = if (pattern.matches(it.getStartDate() ?:"")) it.getStartDate() else ""
                // The marker 长期 is stored as 2099-12-31, the same end date the OCR path uses; any
                // other value has to pass the pattern, so 2030-05-01 is kept and 2030/05/01
                // becomes empty.
                mBinding.tvBusinessEndDate.text = if (it.getEndDate() == "长期") "2099-12-31" else if (pattern.matches(it.getEndDate()?:""))it.getEndDate() else ""
                // The region is taken only when all three names are present. If any one is
                // missing, all three are cleared, so a partial region never reaches nextStep;
                // validation there then stops at the empty area text.
                if (it.getProvinceName().hasNull() || it.getCityName().hasNull() || it.getAreaName().hasNull()) {
                    businessProvince = ""
                    businessCity = ""
                    businessArea = ""
                    mBinding.tvArea.text = ""
                } else {
                    businessProvince = it.getProvinceName()
                    businessCity = it.getCityName()
                    businessArea = it.getAreaName()
                    mBinding.tvArea.text = "$businessProvince $businessCity $businessArea"
                }

                mBinding.etBusinessAddress.setText(it.getAddress())
            }
        }
    }

    // When the settlement-card screen returns OK, queryIsLive runs again with the same customer id
    // and terminal number, so onQueryIsLive re-evaluates the card list and face-auth state. A
    // cancelled result ends the flow there.
    private val relatedCardLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            addDevPresenter?.queryIsLive(CUSTOMERID, mBinding.etTerminalNo.text.toString().trim())
        }
    }
    private val signPicturePresenter: SignPictureContract.Presenter by lazy { SignPicturePresenter(this) }
    // Used both here and in recBusinessLicense; its success and failure come back through
    // onUploadImageSuccess and uploadFail.
    internal val uploadPresenter: UploadImageContract.Presenter by lazy { UploadImagePresenter(this) }
    var businessStartDate: String = ""
    var businessEndDate: String = ""
    // These two lists run in parallel: index i in each comes from the same row of the scope list,
    // SCOBUS for the name and MERTYP for the code. Only the names are shown in the picker.
    private val scobusOptions1Items = ArrayList<String>()
    private val scobusOptions1Codes = ArrayList<String>()
    // Sent unchanged as ACCOUNTTYPE; nothing in this class assigns it again.
    private var accountType: String = "10A"
    private var addressType = 0  // 地址类型，0营业地址
    // Either taken from the host AddDevActivity's saved map or filled by onCreateMerchantId; every
    // merchant request in the add flow carries it.
    private var CUSTOMERID: String? = ""
    // Set only in onQueryIsLive when face authentication is needed; its query string is later
    // parsed to get the order number.
    private var AUTHURL: String? = ""

    // The event observer and presenters are set up before any click can use them, the customer id
    // is resolved next, and restoreViewData runs last so that restored tags and text are not
    // overwritten by the wiring.
    override fun initData() {
        // -------------------刷脸相关------start---------------------------
        LiveEventBus.get("send_face_order_no", String::class.java)
            .observe(this) {
                // Events that arrive before onQueryIsLive has stored an auth URL are ignored.
                if (TextUtils.isEmpty(AUTHURL)) return@observe
                // The order number comes from the stored URL's query, not from the event's string
                // value. For example, ...?orderNo=A1&t=2 gives orderNo A1.
                val map: Map<String, String> = URLRequest(AUTHURL ?: "")
                addDevPresenter?.getAuthenticationResult(map["orderNo"], CUSTOMERID,
                    mBinding.etTerminalNo.text.toString().trim())
            }
        // ------------------刷脸相关-------end----------------------------
        mPresenter = EnterprisePresenterImpl(this)
        sbPresenter = ScobusPresenterImpl(this)
        shopNamePresenter = ShopNamePresenterImpl(this)
        areaPresenter = AreaPresenter(this)
        addDevPresenter = AddDevPresenter(this)
        // Falls back to an empty id when the host is not AddDevActivity or its map has no
        // CUSTOMERID.
        CUSTOMERID = (activity as? AddDevActivity)?.addMerchantBean?.get("CUSTOMERID") ?: ""
        // The new id arrives in onCreateMerchantId; if creation fails, onCreateMerchantIdFail
        // closes the host activity.
        if (CUSTOMERID.hasNull()) addDevPresenter?.createMerchantId()

        mBinding?.apply {
            ivBusinessLicense.clickDelay {
                // When this preference is "1", the camera-plus-OCR path is used; otherwise a
                // gallery pick is uploaded with the same type 30 that recBusinessLicense uses
                // after OCR.
                if (SharedPrefsUtil.getInstance().getStringValue("sp_business_license_ocr") == "1") {
                    selectUploadCertificate(ivBusinessLicense, BUSINESS_LICENSE_NAME, "general")
                } else selectUploadImage(ivBusinessLicense, 30)
            }
            tvBusinessStartDate.clickDelay {
                XPopup.Builder(hostActivity)
                    .asCustom(
                        TimePickerPopup(hostActivity).setYearRange(1901, curYear).setTimePickerListener(object : TimePickerListener {
                            override fun onTimeChanged(date: Date?) {}

                            override fun onTimeConfirm(date: Date?, view: View?) {
                                // Formatting as yyyy-MM-dd keeps picked dates in the same form as
                                // the pattern, and nextStep strips the hyphens from it.
                                tvBusinessStartDate.text = date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it) } ?: ""
                            }
                        })
                    ).show()
            }
            tvBusinessEndDate.clickDelay {
                XPopup.Builder(hostActivity)
                    .asCustom(
                        TimePickerPopup(hostActivity).setTimePickerListener(object : TimePickerListener {
                            override fun onTimeChanged(date: Date?) {}

                            override fun onTimeConfirm(date: Date?, view: View?) {
                                tvBusinessEndDate.text = date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it) } ?: ""
                            }
                        })
                    ).show()
            }
            ivCashier.clickDelay { selectUploadImage(ivCashier, 46) }
            ivDoorstep.clickDelay { selectUploadImage(ivDoorstep, 33) }
            ivStore.clickDelay { selectUploadImage(ivStore, 34) }
            // The photo section is shown only when this switch is "1", and nextStep requires the
            // three store photos only while the section is visible.
            val switch = SharedPrefsUtil.getInstance().getStringValue("sp_business_image_switch")
            llBusinessImage.visibleOrGone( switch == "1")
            btnSelectBusiness.clickDelay {
                // The enterprise lookup needs the stored real name, which is passed as key_name;
                // when the name is missing, only a toast is shown.
                val name = SharedPrefsUtil.getInstance().getStringValue("sp_real_name")
                if (name.hasNull()) {
                    toast("姓名为空")
                    return@clickDelay
                }
                businessLaunch.launch(Intent(hostActivity, EnterpriseQueryActivity::class.java)
                    .also { it.putExtra("key_name", name) })
            }

            // The scope list arrives in getScobusSuccess, which also opens the picker.
            tvNature.clickDelay { sbPresenter?.getScobusInfo("2") }
            tvArea.clickDelay {
                // Resetting to 0 makes the picker's final selection update the business region;
                // getProvinces(false) starts the interactive picker path in getProvincesSuccess
                // rather than the matching path.
                addressType = 0
                areaPresenter?.getProvinces(false)
            }

            ivScan.clickDelay {
                val scan = Intent(hostActivity, SweepActivity::class.java)
                scan.putExtra("EXTRA_TYPE", 2)
                // Uses request code 1001, which onActivityResult checks to read the scanned
                // terminal number.
                startActivityForResult(scan, 1001)

            }
            btnCommit.clickDelay { nextStep() }
        }
        restoreViewData()
    }

    //去掉URL前边部分
    private fun TruncateUrlPage(str: String): String? {
        var _strURL = str
        val strAllParam: String?
        val arrSplit: Array<String>

        // Trimming with <= ' ' removes spaces and all control characters from both ends before
        // splitting.
        _strURL = _strURL.trim { it <= ' ' }

        arrSplit = _strURL.split("[?]".toRegex()).toTypedArray()
        if (_strURL.length > 1) {
            if (arrSplit.size > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1]
                } else {
                    strAllParam = null
                }
            } else {
                strAllParam = null
            }
        } else {
            strAllParam = null
        }
        return strAllParam
    }

    //将url以参数形式接收进来的参数拆开
    private fun URLRequest(url: String): Map<String, String> {
        val correspondingArray: MutableMap<String, String> = HashMap()

        //去掉网址前边部分
        val _strAllParams = TruncateUrlPage(url) ?: return correspondingArray

        //按&符获取到参数对应的值,空参数名不取
        var i = 0
        val params = _strAllParams.split("[&]".toRegex()).toTypedArray()
        while (i < params.size) {
            val param = params[i].split("[=]".toRegex()).toTypedArray()
            if (param.size > 1) {
                correspondingArray[param[0]] = param[1]
            } else {
                if (param[0] != "") {
                    correspondingArray[param[0]] = ""
                }
            }
            i++
        }
        return correspondingArray
    }


    // Works only if both location permissions are already granted; it never asks for them. The GPS
    // names are stored and then checked against the server lists through getProvinces(true), which
    // starts the isMatch chain of the province, city and area callbacks.
    private fun getLocation() {
        if (PermissionX.isGranted(
                hostActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) &&
            PermissionX.isGranted(
                hostActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            val address = GetGPSUtil.getInstance().getLocalityCity(hostActivity)
            address?.let {
                businessProvince = address.adminArea ?: ""
                businessCity = address.locality ?: ""
                businessArea = address.subLocality ?: ""
                areaPresenter?.getProvinces(true)
            }
        }
    }

    // The checks run in a fixed order, and the first empty field shows its toast and stops; no
    // request is sent until every check passes and the user confirms the dialog.
    private fun nextStep() {
        // The license URL is read from the shared AuthContext rather than from the image view, so
        // a license restored or uploaded earlier in the session counts.
        val urlBusiness = AuthContext.getInstance().urlBusiness ?: ""
        val urlCashierDesk = AuthContext.getInstance().urlCashierDesk
        val urlDoor = AuthContext.getInstance().urlDoor
        val urlStore = AuthContext.getInstance().urlStore

        val creditCode = mBinding.etBusinessCode.text?.toString().trimSpaces()
        val businessName = mBinding.etBusinessName.text?.toString().trimSpaces()
        val BUSINESSSTARTDATE = mBinding.tvBusinessStartDate.text?.toString()
        val BUSINESSENDDATE = mBinding.tvBusinessEndDate.text?.toString()
        val registerAddress = mBinding.etBusinessAddress.text?.toString()
        val business_scope = mBinding.tvNature.text.toString()
        val address = mBinding.tvArea.text.toString()
        val terminalNo = mBinding.etTerminalNo.text?.toString().trimSpaces()

        when {
            urlBusiness.hasNull() -> {
                toast("请上传营业执照")
                return
            }
            creditCode.hasNull() -> {
                toast("请输入社会信用代码")
                return
            }

            businessName.hasNull() -> {
                toast("请输入企业全称")
                return
            }

            BUSINESSSTARTDATE.hasNull() -> {
                toast("请选择经营期限始")
                return
            }

            BUSINESSENDDATE.hasNull() -> {
                toast("请选择经营期限至")
                return
            }
            business_scope.hasNull() -> {
                toast("请选择经营范围")
                return
            }
            address.hasNull() -> {
                toast("请选择经营地区")
                return
            }
            registerAddress.hasNull() -> {
                toast("请输入注册地址")
                return
            }
        }
        // The cashier, door and store photos are required only when the photo section is visible,
        // which follows the preference switch read in initData.
        if (mBinding.llBusinessImage.visibility == View.VISIBLE) {
            when {
                urlCashierDesk.hasNull() -> {
                    toast("请上传收银台照片")
                    return
                }
                urlDoor.hasNull() -> {
                    toast("请上传门头照")
                    return
                }
                urlStore.hasNull() -> {
                    toast("请上传店内环境照")
                    return
                }
            }
        }
        if (terminalNo.hasNull()) {
            toast("请输入终端号")
            return
        }

        // The request uses uppercase server keys; nullable values are replaced by empty strings so
        // the map holds only strings.
        val map = HashMap<String, String>()
        map["CUSTOMERID"] = CUSTOMERID?:""

        map["SN"] = terminalNo ?: ""
        map["NAMEOFSHOP"] = businessName ?: ""
        map["LICENSEURL"] = AuthContext.getInstance().urlBusiness
        map["CASHIERDESK"] = AuthContext.getInstance().urlCashierDesk
        map["DOORHEAD"] = AuthContext.getInstance().urlDoor
        map["STORE"] = AuthContext.getInstance().urlStore
        map["SCOBUS"] = business_scope
        map["CREDITCODE"] = creditCode ?: ""
        map["BUSINESSNAME"] = businessName ?: ""
        // Hyphens are removed from the dates, so 2020-01-05 is sent as 20200105.
        map["LICENSESTARTDATE"] = BUSINESSSTARTDATE?.replace("-", "")?:""
        map["LICENSEENDDATE"] = BUSINESSENDDATE?.replace("-", "")?:""
        map["REGISTEREDADDRESS"] = registerAddress ?: ""
        map["BUSINESSPROVINCE"] = businessProvince ?: ""
        map["BUSINESSCITY"] = businessCity ?: ""
        map["BUSINESSCOUNTY"] = businessArea ?: ""
        // BUSINESSADDRESS reuses the registered address; the separate region is sent through the
        // three BUSINESS* name fields.
        map["BUSINESSADDRESS"] = registerAddress ?: ""
        map["ACCOUNTTYPE"] = accountType
        map["REALTYPE"] = "4"

        XPopup.Builder(hostActivity).popupAnimation(PopupAnimation.NoAnimation)
            .asConfirm("提示","是否添加该终端？","","确定",
                {
                    // Runs only on confirm; the result arrives in onAddMerchant.
                    addDevPresenter?.addMerchant(map)
                }, null,false)
            .show()
    }

    /**
     * 选择上传证件照
     */
    private fun selectUploadCertificate(imageView: ImageView, fileName: String, type: String) {
        // Opens the OCR camera only when camera and storage permissions are all granted; if any is
        // denied, nothing happens.
        PermissionX.init(hostActivity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // The old tag is cleared so the view carries no previous URL until
                    // onUploadImageSuccess sets the new one.
                    imageView.tag = ""
                    /**
                     * 本地生成图片的路径
                     */
                    val file = File(hostActivity.filesDir, fileName)
                    // The camera writes its photo to filesDir under fileName, and
                    // recBusinessLicense reads it back under the same name. The contentType extra
                    // comes back in the result and selects the OCR step in parserLastActivityData.
                    val intent = Intent(hostActivity, CameraActivity::class.java)
                    intent.putExtra(
                        "outputFilePath",
                        file.absolutePath
                    )
                    intent.putExtra(
                        "nativeEnable",
                        true
                    )
                    intent.putExtra(
                        "nativeEnableManual",
                        true
                    )
                    intent.putExtra(
                        "contentType",
                        type
                    )
                    resultLauncher.launch(intent)
                }
            }
    }

    /**
     * 选择上传图片
     */
    private fun selectUploadImage(imageView: ImageView, ossType: Int) {
        // Lets the user pick one image, which is compressed and copied into the sandbox. Its
        // available path is uploaded with the given ossType, and the result returns to
        // onUploadImageSuccess or uploadFail. An empty result or a cancel uploads nothing.
        PictureSelector.create(hostActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val path = result?.firstOrNull()?.availablePath ?: return
                    uploadPresenter.uploadImage(path, imageView, ossType)
                }

                override fun onCancel() {}
            })
    }

    /**
     * 识别营业执照
     */
    private fun recBusinessLicense() {
        // 营业执照识别参数设置
        val params = OcrRequestParams()
        // This is the same file the camera wrote in selectUploadCertificate, so each new capture
        // replaces the one recognised before.
        val filePath = File(hostActivity.filesDir, EnterpriseShopFragment.BUSINESS_LICENSE_NAME).absolutePath
        params.setImageFile(File(filePath))
        showLoading(true)
        OCR.getInstance(hostActivity).recognizeBusinessLicense(params,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult?) {
                    result?.let {
                        try {
                            // The response JSON holds words_result, and each field inside it is
                            // itself an object read by getJsonStr.
                            val wordsJs = JSONObject(JSONObject(result.jsonRes)
                                .getString("words_result"))
                            // 社会信用代码
                            val creditCode = getJsonStr(wordsJs, "社会信用代码")
                            // 单位名称
                            val unitName = getJsonStr(wordsJs, "单位名称")
                            // 经营期限
                            val startDate: String
                            val endDate: String
                            // When the 有效期 field is empty, the start date is taken from 成立日期 and
                            // the end date is fixed at 2099-12-31. Otherwise both dates are read
                            // from the validity fields. The character swaps turn 2015年06月01日 into
                            // 2015-06-01, which passes the pattern, but 2015年6月1日 becomes 2015-6-1
                            // and is cleared.
                            if (getJsonStr(wordsJs, "有效期").hasNull()) {
                                startDate = getJsonStr(wordsJs, "成立日期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                                endDate = "2099-12-31"
                            } else {
                                startDate = getJsonStr(wordsJs, "有效期起始日期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                                endDate = getJsonStr(wordsJs, "有效期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                            }
                            // 地址
                            val registerAddress = getJsonStr(wordsJs, "地址")

                            // Without both the code and the name, the result is treated as
                            // unreadable: loading is hidden and the method returns before the
                            // image is uploaded.
                            if (creditCode.hasNull() || unitName.hasNull()) {
                                hideLoading(true)
                                toast("识别照片比较模糊，请重新识别")
                                return
                            }

                            mBinding.etBusinessCode.setText(creditCode)
                            mBinding.etBusinessName.setText(unitName)
                            mBinding.tvBusinessStartDate.text = if (pattern.matches(startDate)) startDate else ""
                            mBinding.tvBusinessEndDate.text = if (endDate == "长期") "2099-12-31" else if (pattern.matches(endDate)) endDate else ""
                            mBinding.etBusinessAddress.setText(registerAddress)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Reached after parsing even if an exception was caught, so the license
                        // photo is still uploaded when only some fields were filled.
                        uploadPresenter.uploadImage(filePath, mBinding.ivBusinessLicense, 30) // 上传营业执照
                    }
                }

                override fun onError(error: OCRError) {
                    // The error handler switches to the UI thread itself before it touches loading
                    // or toasts.
                    hostActivity.runOnUiThread {
                        hideLoading(true)
                        error.message?.let { toast(it) }
                    }
                }
            }
        )
    }

    // Reads the words value of one field; a field whose words is 无 counts as empty, and a missing
    // key or bad JSON also gives an empty string.
    private fun getJsonStr(wordsJs: JSONObject, key: String): String {
        var wordStr: String? = ""
        try {
            val scObj = wordsJs.getString(key)
            val scJo = JSONObject(scObj)
            wordStr = scJo.getString("words")
            if (wordStr == "无") {
                wordStr = null
            }
            return wordStr ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // Only the contentType "general" that selectUploadCertificate sends starts license OCR; other
    // results and non-OK codes are ignored.
    private fun parserLastActivityData(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val contentType = data?.getStringExtra("contentType")
            if (!TextUtils.isEmpty(contentType)) {
                if ("general" == contentType) recBusinessLicense() // OCR识别营业执照
            }
        }
    }

    /**
     * 初始化经营范围选择器
     */
    private fun initScobusOptionSelect() {
        // The picker is created once and then reused, and it is refilled from the current names
        // each time. The listener writes the chosen name, not its code, into tvNature, and
        // nextStep sends that text as SCOBUS.
        if (scobusPvOptions == null) scobusPvOptions = OptionsPickerView(hostActivity)
        scobusPvOptions?.setPicker(scobusOptions1Items)
        scobusPvOptions?.setTitle("")
        scobusPvOptions?.setCyclic(false)
        scobusPvOptions?.setSelectOptions(0)
        scobusPvOptions?.setOnoptionsSelectListener { options1, options2, options3 ->
            val business_scope_id = scobusOptions1Items[options1]
            mBinding?.tvNature?.text = business_scope_id
        }
    }

    /**
     * 选择省市区
     */
    private fun selectBusinessArea(provinces: List<NewCityBean>) {
        // A new popup is built for each selection. Choosing a province calls getCitys, whose
        // result fills column two, and choosing a city calls getAreas to fill column three. The
        // final choice is applied only while addressType is 0.
        cityPopup = NewCityPickerPopup(hostActivity)
        cityPopup?.setOnOptionItemListener1 { position, item ->
            areaPresenter?.getCitys(item.AREACOD, false)
        }
        cityPopup?.setOnOptionItemListener2 { position, item ->
            areaPresenter?.getAreas(item.AREACOD, false)
        }

        cityPopup?.setOnNewCityListener { province, city, area ->
            if (addressType == 0) {
                businessProvince = province
                businessCity = city
                businessArea = area
                mBinding.tvArea.text = "$province $city $area"
            }
        }
        cityPopup?.setOptions1Data(provinces)
        XPopup.Builder(hostActivity).asCustom(cityPopup).show()
    }

    override fun uploadSuccess(bean: UploadImageBean) {}

    // The view argument is not used; every failed upload shows the same retry dialog.
    override fun uploadFail(view: View?) {
        XPopup.Builder(hostActivity).popupAnimation(PopupAnimation.NoAnimation).asConfirm("提示","上传图片错误，请重新上传","","好的",null,null,true)
            .show()
    }

    // Both lists are cleared before they are rebuilt, so opening the picker again does not
    // duplicate entries; rows without a key add an empty string, which keeps the two lists the
    // same length.
    override fun getScobusSuccess(list: List<Map<String, String>>?) {
        if (list == null || list.size == 0) {
            ToastUtils.showShortToast("经营范围为空")
            return
        }
        scobusOptions1Items.clear()
        scobusOptions1Codes.clear()

        for (i in list.indices) {
            val scobus = list[i]["SCOBUS"] ?: ""
            val scobusCode = list[i]["MERTYP"] ?: ""
            scobusOptions1Items.add(scobus)
            scobusOptions1Codes.add(scobusCode)
        }
        initScobusOptionSelect()
        scobusPvOptions?.show()
    }

    override fun getScobusFail(msg: String?) {
        ToastUtils.showShortToast("获取经营范围失败")
    }

    override fun onShopNameSuccess(map: Map<String, String>?) {}

    // With isMatch set, the stored province name must exactly equal one AREANAM. The first match
    // passes its code on to the city check; a miss or an empty list clears the region. Without
    // isMatch, the picker opens and the first province's cities are loaded at once so that column
    // two is not empty.
    override fun getProvincesSuccess(list: List<Map<String, String>>?, isMatch: Boolean) {
        if (isMatch) {
            if (list.isNullOrEmpty() || TextUtils.isEmpty(businessProvince)) {
                resetAddress()
                return
            }
            for (i in list.indices) {
                if (businessProvince == list[i]["AREANAM"]) {
                    val item = list[i]["AREACOD"] ?: ""
                    areaPresenter?.getCitys(item, true)
                    return
                }
            }
            resetAddress()
        } else {
            if (list == null || list.isEmpty()) {
                ToastUtils.showShortToast(activity, "省份列表为空")
                return
            }
            val provList: MutableList<NewCityBean> = ArrayList()
            for (i in list.indices) {
                val bean = NewCityBean()
                bean.AREANAM = list[i]["AREANAM"] ?: ""
                bean.AREACOD = list[i]["AREACOD"] ?: ""
                provList.add(bean)
            }
            selectBusinessArea(provList)
            areaPresenter?.getCitys(provList[0].AREACOD, false)
        }
    }

    // Same two paths one level down: a match passes the city code to the area check, and the
    // interactive path fills column two and preloads the first city's areas.
    override fun getCitySuccess(list: List<Map<String, String>>?, isMatch: Boolean) {
        if (isMatch) {
            if (list.isNullOrEmpty() || TextUtils.isEmpty(businessCity)) {
                resetAddress()
                return
            }
            for (i in list.indices) {
                if (businessCity == list[i]["AREANAM"]) {
                    val item = list[i]["AREACOD"] ?: ""
                    areaPresenter?.getAreas(item, true)
                    return
                }
            }
            resetAddress()
        } else {
            if (list == null || list.isEmpty()) {
                ToastUtils.showShortToast(activity, "城市列表为空")
                return
            }
            val cityList: MutableList<NewCityBean> = ArrayList()
            for (i in list.indices) {
                val bean = NewCityBean()
                bean.AREANAM = list[i]["AREANAM"] ?: ""
                bean.AREACOD = list[i]["AREACOD"] ?: ""
                cityList.add(bean)
            }
            cityPopup?.setOptions2Data(cityList)
            areaPresenter?.getAreas(cityList[0].AREACOD, false)
        }
    }

    // On the matching path, the region text is shown only after the area name also matches, so the
    // GPS region appears only when all three levels exist on the server; the interactive path just
    // fills column three.
    override fun getAreaSuccess(list: List<Map<String, String>>?, isMatch: Boolean) {
        if (isMatch) {
            if (list.isNullOrEmpty() || TextUtils.isEmpty(businessArea)) {
                resetAddress()
                return
            }
            for (i in list.indices) {
                if (businessArea == list[i]["AREANAM"]) {
                    mBinding?.tvArea?.text = "$businessProvince $businessCity $businessArea"
                    return
                }
            }
            resetAddress()
        } else {
            if (list == null || list.isEmpty()) {
                ToastUtils.showShortToast(activity, "县区列表为空")
                return
            }
            val areaList: MutableList<NewCityBean> = ArrayList()
            for (i in list.indices) {
                val bean = NewCityBean()
                bean.AREANAM = list[i]["AREANAM"] ?: ""
                bean.AREACOD = list[i]["AREACOD"] ?: ""
                areaList.add(bean)
            }
            cityPopup?.setOptions3Data(areaList)
        }
    }

    // Clears both the names and the visible text, so nextStep's area check fails until a region is
    // chosen again.
    private fun resetAddress() {
        businessProvince = ""
        businessCity = ""
        businessArea = ""
        mBinding?.tvArea?.text = ""
    }


    override fun onCardInfoByCardNo(map: Map<String, String>?) {}

    override fun onQueryRealSuccess(isBindProduct: Boolean) {}

    override fun onRealSuccess() {}

    // Result type 1 fills the terminal field with the trimmed scan text; type 2 shows a toast, and
    // any other value does nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                data?.extras?.let {
                    when (it.getInt("result_type")) {
                        1 -> {
                            // 扫码成功
                            mBinding.etTerminalNo.setText(it.getString("result_string")?.trim() ?: "")
                        }

                        2 -> {
                            // 扫码失败
                            toast("未扫描到设备码，请重试!")
                        }
                    }
                }
            }
        }
    }

    // The id is also saved under CustomerId; a null map leaves CUSTOMERID empty.
    override fun onCreateMerchantId(map: Map<String, String>?) {
        map?.let {
            CUSTOMERID = it["DATA"]
            SharedPrefsUtil.getInstance().putValue("CustomerId", CUSTOMERID)
        }
    }

    // Checks in order: a non-empty settlement card list opens the related-card screen and stops
    // there. Otherwise NEEDAUTH "0" finishes with changeMerchant. Any other value starts face
    // authentication when AUTHURL is present, and does nothing when it is absent.
    override fun onQueryIsLive(map: Map<String, String>?) {
        map?.let {
            val channelSettleCardListString = it["CHANNELSETTLECARDLIST"]
            if (!TextUtils.isEmpty(channelSettleCardListString)) {
                // CHANNELSETTLECARDLIST holds a JSON array as a string, and Gson turns it into a
                // bean list for the card screen.
                val list = Gson().fromJson<MutableList<RelatedSettlementCardBean>>(channelSettleCardListString, object : TypeToken<ArrayList<RelatedSettlementCardBean>>() {}.type)
                if (!list.isNullOrEmpty()) {
                    relatedCardLauncher.launch(Intent(context, RelatedSettlementCardActivity::class.java)
                        .also { action ->
                            action.putExtra("key_data", ChannelSettleCardBean(list))
                            action.putExtra("key_type", 2)
                            action.putExtra("key_customer_id", CUSTOMERID)
                        })
                    return
                }
            }
            // 是否刷脸
            if ("0" == it["NEEDAUTH"]) {
                addDevPresenter?.changeMerchant(CUSTOMERID)
            } else {
                if (it.containsKey("AUTHURL")) {
                    AUTHURL = it["AUTHURL"]
                    // The face page opens only if the microphone and camera are both granted; its
                    // outcome returns through the send_face_order_no event observed in initData.
                    PermissionX.init(this)
                        .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                startActivity(
                                    Intent(hostActivity, FaceWebActivity::class.java)
                                        .also { action ->
                                            action.putExtra("url", AUTHURL)
                                        }
                                )
                            }
                        }
                }
            }
        }
    }

    // The returned map is not read; the terminal number is taken from the input field again.
    override fun onAddMerchant(map: Map<String, String>?) {
        // 查询终端关联结算卡
        addDevPresenter?.queryIsLive(CUSTOMERID, mBinding.etTerminalNo.text.toString().trim())
    }

    // Without a customer id the flow cannot go on, so the host activity is finished.
    override fun onCreateMerchantIdFail(error: String?) {
        ToastUtils.showShortToast(error)
        hostActivity.finish()
    }

    /// 刷脸成功后添加商户
    override fun onAuthenticationResult(map: Map<String, String>?) {
        map?.let {
            if ("1" == it["SUCCESS"]) {
                addDevPresenter?.changeMerchant(CUSTOMERID)
            } else {
                ToastUtils.showShortToast(it["PROGRESS"])
            }
        }
    }

    // Saves the id under both MercId and CustomerId. The dialog cannot be dismissed by back or by
    // an outside touch, so the user has to confirm, which opens MainActivity with key_from 1.
    override fun onChangeMerchant(map: Map<String, String>?) {
        SharedPrefsUtil.getInstance().putValue("MercId", CUSTOMERID)
        SharedPrefsUtil.getInstance().putValue("CustomerId", CUSTOMERID)
        XPopup.Builder(hostActivity)
            .popupAnimation(PopupAnimation.NoAnimation)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm("提示","添加成功","","确定",
                {
                    startActivity(Intent(hostActivity, MainActivity::class.java).also {
                        it.putExtra("key_from", 1) })
                }, null,true
            ).show()
    }

    // Restores the photo URLs and terminal number from the host's saved map. The URLs are also put
    // into AuthContext so that nextStep's photo checks pass without a new upload. Each view whose
    // tag is a string is signed, and the image loads in onSignThePicture; a missing key leaves the
    // tag null, and that view is skipped.
    private fun restoreViewData() {
        (activity as? AddDevActivity)?.addMerchantBean?.let {
            mBinding.ivCashier.tag = it["CASHIERDESK"]
            mBinding.ivDoorstep.tag = it["DOORHEAD"]
            mBinding.ivStore.tag = it["STORE"]
            mBinding.etTerminalNo.setText(it["SN"])
            AuthContext.getInstance().urlCashierDesk = it["CASHIERDESK"]
            AuthContext.getInstance().urlDoor = it["DOORHEAD"]
            AuthContext.getInstance().urlStore = it["STORE"]
            mutableListOf(mBinding.ivCashier, mBinding.ivDoorstep, mBinding.ivStore).forEach { imageView ->
                val path = imageView.tag as? String ?: return@forEach
                signPicturePresenter.signThePicture(path, imageView)
            }
        }
    }

    // DATA holds a URL that can be loaded; it is fetched as a bitmap into the same view that was
    // passed to signThePicture.
    override fun onSignThePicture(map: Map<String, String>?, imageView: ImageView) {
        map ?: return
        map["DATA"]?.takeIf { !it.hasNull() }?.let { url ->
            Glide.with(hostActivity)
                .asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imageView.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    // Disk and memory caching are both turned off, and a timestamp signature is used, because the
    // same local path can hold a new photo; the license file is overwritten on every capture. The
    // tag then holds the uploaded file URL.
    override fun onUploadImageSuccess(data: UploadImageBean) {
        Glide.with(hostActivity)
            .load(File(data.filePath))
            .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存
            .signature(ObjectKey(System.currentTimeMillis()))
            .skipMemoryCache(true) //不做内存缓存
            .into(data.imageView)
        data.imageView.tag = data.fileUrl
    }

    override fun getLayout(): Int {
        return R.layout.fragment_enterprise_shop
    }

    companion object {
        /**
         * The camera output in selectUploadCertificate and the OCR input in recBusinessLicense
         * share this one name.
         */
        private const val BUSINESS_LICENSE_NAME = "business_license_pic.jpg"
    }
}
