/*
 * Drives an enterprise merchant sign-up form: it collects ID card, business licence, bank account
 * and optional shop photos, fills fields from OCR or an enterprise lookup, and submits a
 * CertificationBean through EnterprisePresenterImpl. Photos meant for OCR go from the camera
 * screen to a fixed file under filesDir, then to the OCR SDK, then to the upload presenter; plain
 * photos go from the gallery picker straight to the upload presenter, and onUploadImageSuccess
 * shows the local file and keeps the returned URL in the view tag. Region choice runs as a chain
 * of presenter callbacks (provinces, cities, areas) that either fills a three-level picker or
 * checks names already held. Submitting first validates and queries registration status, and only
 * the status callback triggers the real send, after which BindDeviceActivity opens. Photo URLs and
 * the bank name and number are shared with the rest of the app through the AuthContext singleton.
 */
package com.ms.smart.fragment.real

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.ms.smart.R
import com.ms.smart.activity.BankSearchActivity
import com.ms.smart.activity.BindDeviceActivity
import com.ms.smart.activity.EnterpriseQueryActivity
import com.ms.smart.activity.MerchantSettlementActivity
import com.ms.smart.base.BaseDataBingDingFragment
import com.ms.smart.bean.CertificationBean
import com.ms.smart.bean.EnterpriseBean
import com.ms.smart.bean.NewCityBean
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.context.AuthContext
import com.ms.smart.contract.AreaContract
import com.ms.smart.contract.SignPictureContract
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.databinding.FragmentEnterpriseBinding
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
import com.ms.smart.util.getCurYear
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.trimSpaces
import com.ms.smart.util.ToastUtils
import com.ms.smart.view.NewCityPickerPopup
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IEnterpriseView
import com.ms.smart.viewInterface.IScobusView
import com.ms.smart.viewInterface.IShopNameView
import com.permissionx.guolindev.PermissionX
import extension.visibleOrGone
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * 企业信息
 */
class EnterpriseFragment : BaseDataBingDingFragment<FragmentEnterpriseBinding>(),
    IEnterpriseView, IScobusView, IShopNameView, AreaContract.View, SignPictureContract.View, UploadImageContract.View {

    /**
     * Fixed file names under filesDir that the camera screen writes to and the OCR steps read
     * back; each new capture of the same kind overwrites the previous file.
     */
    companion object {
        private const val BANK_FRONT_NAME = "bank_pic.jpg"
        private const val BUSINESS_LICENSE_NAME = "business_license_pic.jpg"
        private const val ID_CARD_BACK_NAME = "back_pic.jpg"
        private const val ID_CARD_FRONT_NAME = "front_pic.jpg"
    }

    /**
     * Resolved on first use, so it must not be read before the fragment is attached, because
     * requireActivity() throws when there is no activity.
     */
    private val fragmentActivity by lazy { requireActivity() }
    private var mPresenter: EnterprisePresenterImpl? = null
    /**
     * Accepts only yyyy-MM-dd dates that exist on the calendar, including the leap-year rule for
     * 29 February: 2024-02-29 matches because 24 is a multiple of four, while 2023-02-29 and
     * 2023-4-5 do not, and year 0000 is refused. Dates that fail are shown as blank instead of
     * being filled in.
     */
    private val pattern: Regex = "^(?:(?!0000)[0-9]{4}-(?:(?:0[1-9]|1[0-2])-(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])-(?:29|30)|(?:0[13578]|1[02])-31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)-02-29)\$".toRegex()

    /**
     * Receives the result of the OCR camera screen started by selectUploadCertificate. Registering
     * in a property initializer runs the call during construction, which the Activity Result API
     * requires before the fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            parserLastActivityData(result)
        }

    /**
     * Full OCR results of the two ID card sides, kept so nextStep can copy address, gender,
     * ethnicity, birthday, issuing authority and validity into the submitted bean. They are set
     * only when a recognition passes its completeness check, or from restored data.
     */
    private var frontIDCardResult: IDCardResult? = null
    private var backIDCardResult: IDCardResult? = null

    // 经营范围
    private var sbPresenter: IScobusPresenter? = null
    /**
     * Created once by initScobusOptionSelect and reused afterwards, with its item list replaced on
     * each fetch.
     */
    private var scobusPvOptions: OptionsPickerView<String>? = null
    private var shopNamePresenter: IShopNamePresenter? = null

    // 地区
    private var addressType = 0 // 地址选择类型 0:经营地址 1:开户行地址
    /**
     * Shared by both region fields: addressType, set just before each getProvinces(false) call,
     * decides whether the final picker choice fills the business triple (0) or the bank-opening
     * triple (1).
     */
    private var areaPresenter: AreaContract.Presenter? = null
    /**
     * Rebuilt each time the picker opens by selectBusinessArea; getCitySuccess and getAreaSuccess
     * feed its second and third columns.
     */
    private var cityPopup: NewCityPickerPopup? = null
    /**
     * Names, not codes, of the business region. They are filled by the picker, the enterprise
     * lookup or getLocation, and cleared to empty strings by resetAddress; the isSupport path of
     * the area callbacks compares them by name against the server lists.
     */
    private var businessProvince: String? = null
    private var businessCity: String? = null
    private var businessArea: String? = null

    /**
     * Names of the bank-opening region, written only by the picker when addressType is 1 and sent
     * as OPENPROVINCE, OPENCITY and OPENAREA.
     */
    private var openProvince: String? = null
    private var openCity: String? = null
    private var openArea: String? = null

    // 银行卡图片识别
    private var bankResult: BankCardResult? = null

    /**
     * 获取证件开始日期
     */
    var businessStartDate = ""

    /**
     * 获取证件结束日期
     */
    var businessEndDate = ""

    /**
     * 经营范围
     */
    private val scobusOptions1Items = ArrayList<String>()

    /**
     * 经营范围对应码
     */
    private val scobusOptions1Codes = ArrayList<String>()
    /**
     * Creates the presenters, wires every click and focus handler, sets the default
     * private-account state and finally restores earlier data. restoreViewData must come last
     * because it reads accountType, which is set to 10B in this method.
     */
    override fun initData() {
        mPresenter = EnterprisePresenterImpl(this)
        sbPresenter = ScobusPresenterImpl(this)
        shopNamePresenter = ShopNamePresenterImpl(this)
        areaPresenter = AreaPresenter(this)

        mBinding?.run {
            ivBusinessLicense.clickDelay {
                // With the stored switch equal to 1 the licence is shot with the OCR camera and
                // recognised; any other value falls back to a plain gallery upload with type 30.
                if (SharedPrefsUtil.getInstance().getStringValue("sp_business_license_ocr") == "1") {
                    selectUploadCertificate(ivBusinessLicense, BUSINESS_LICENSE_NAME, "general")
                } else {
                    selectUploadImage(ivBusinessLicense, 30)
                }
            }
            // Years in this picker run from 1901 to the current year. The chosen date is kept as
            // yyyy-MM-dd, e.g. 5 March 2020 becomes 2020-03-05, which nextStep later turns into
            // 20200305.
            tvBusinessStartDate.clickDelay {
                XPopup.Builder(fragmentActivity)
                    .asCustom(
                        TimePickerPopup(fragmentActivity)
                            .setYearRange(1901, getCurYear())
                            .setTimePickerListener(object : TimePickerListener {
                                override fun onTimeChanged(date: Date?) {}

                                override fun onTimeConfirm(date: Date, view: View?) {
                                    businessStartDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                                    tvBusinessStartDate.text = businessStartDate
                                }

                                override fun onCancel() {}
                            })
                    )
                    .show()
            }
            // No year range is set here, so expiry dates after the current year remain selectable.
            tvBusinessEndDate.clickDelay {
                XPopup.Builder(fragmentActivity)
                    .asCustom(
                        TimePickerPopup(fragmentActivity)
                            .setTimePickerListener(object : TimePickerListener {
                                override fun onTimeChanged(date: Date?) {}

                                override fun onTimeConfirm(date: Date, view: View?) {
                                    businessEndDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                                    tvBusinessEndDate.text = businessEndDate
                                }

                                override fun onCancel() {}
                            })
                    )
                    .show()
            }

            // Both ID card sides always go through the OCR camera; the contentType value is echoed
            // back so parserLastActivityData knows which side was captured.
            ivIdCardFront.clickDelay {
                selectUploadCertificate(ivIdCardFront, ID_CARD_FRONT_NAME, "IDCardFront")
            }

            ivIdCardBack.clickDelay {
                selectUploadCertificate(ivIdCardBack, ID_CARD_BACK_NAME, "IDCardBack")
            }

            // For a 10B account the bank card photo is recognised by OCR; otherwise a plain image
            // is uploaded with type 12.
            ivBankFront.clickDelay {
                if (accountType == "10B") {
                    selectUploadCertificate(ivBankFront, BANK_FRONT_NAME, "bankCard")
                } else {
                    selectUploadImage(ivBankFront, 12)
                }
            }
            // When the card number field loses focus for a 10B account, bank info is queried only
            // if the text is non-empty and differs from mBankCardNo, so leaving the field twice
            // with the same number sends one query. recBankCard updates mBankCardNo first, so an
            // OCR-filled number is not queried a second time from here.
            etBankNo.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus && accountType == "10B") {
                    val cardNo = etBankNo.text.toString()
                    if (!hasNull(cardNo) && cardNo != mBankCardNo) {
                        mBankCardNo = cardNo
                        mPresenter?.getCardInfoByCardNo(cardNo)
                    }
                }
            }

            // The default layout is the private account: the public bank section is hidden, bank
            // fields and AuthContext bank entries are cleared, and accountType becomes 10B, which
            // the handlers above read at click time.
            llPublicBank.visibleOrGone(false)
            llPrivateBank.visibleOrGone(true)
            resetBankInfo(R.mipmap.bank_card_front)
            selectTabItem(tvBankPrivate, tvBankPublic)
            accountType = "10B"

            // bankLauncher copies the chosen name from AuthContext.bankName into tvBankName on
            // RESULT_OK.
            tvBankName.clickDelay {
                bankLauncher.launch(Intent(fragmentActivity, BankSearchActivity::class.java))
            }
            // addressType must be set before the province request, because the picker callback
            // reads it to choose which triple to fill.
            tvBankArea.clickDelay {
                addressType = 1
                areaPresenter?.getProvinces(false)
            }

            ivCashier.clickDelay {
                selectUploadImage(ivCashier, 46)
            }
            ivDoorstep.clickDelay {
                selectUploadImage(ivDoorstep, 33)
            }
            ivStore.clickDelay {
                selectUploadImage(ivStore, 34)
            }
            // The shop photo section is shown only when this stored switch equals 1; nextStep
            // checks that section's visibility to decide whether the three shop photos are
            // required.
            val flag = SharedPrefsUtil.getInstance().getStringValue("sp_business_image_switch")
            tvBusinessTitle.visibleOrGone(flag == "1")
            llBusinessImage.visibleOrGone(flag == "1")

            // The enterprise lookup needs the legal person name, passed as key_name; its result
            // comes back through businessLaunch.
            btnSelectBusiness.clickDelay {
                val name = trimSpaces(etIdCardName.text?.toString())
                if (hasNull(name)) {
                    toast("请填写法人姓名")
                    return@clickDelay
                }
                businessLaunch.launch(Intent(fragmentActivity, EnterpriseQueryActivity::class.java).apply {
                    putExtra("key_name", name)
                })
            }
            // Fetches business scope options; getScobusSuccess fills the picker and opens it.
            tvNature.clickDelay {
                sbPresenter?.getScobusInfo("2")
            }
            tvArea.clickDelay {
                addressType = 0
                areaPresenter?.getProvinces(false)
            }

            btnNext.clickDelay {
                nextStep()
            }
        }
        restoreViewData()
    }

    /**
     * Runs only when both location permissions are already granted and a locality resolves. It
     * stores the names and starts the check chain with getProvinces(true), which keeps them only
     * if province, city and area each match a server list entry by name; any miss makes
     * resetAddress clear them.
     */
    private fun getLocation() {
        if (PermissionX.isGranted(fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION) &&
            PermissionX.isGranted(fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            val cityInfo = GetGPSUtil.getInstance().getLocalityCity(fragmentActivity)
            if (cityInfo != null) {
                businessProvince = cityInfo.adminArea ?: ""
                businessCity = cityInfo.locality ?: ""
                businessArea = cityInfo.subLocality ?: ""
                areaPresenter?.getProvinces(true)
            }
        }
    }

    /**
     * Starts as 10A, but initData sets it to 10B before any handler runs. 10B selects OCR for the
     * bank photo, etBankName for the bank name and the bank-card wording in toasts; other values
     * use tvBankName and the account-permit wording.
     */
    private var accountType = "10A"
    /**
     * Other result codes leave tvBankName unchanged.
     */
    private val bankLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            mBinding.tvBankName.text = AuthContext.getInstance().bankName
        }
    }

    /**
     * Fills the licence fields from the EnterpriseBean returned by the lookup screen. Dates that
     * fail the pattern become blank, and an end date of 长期 becomes 2099-12-31. If any of province,
     * city or area is missing, the whole region is cleared; otherwise the names are taken as
     * given, without the server check that getLocation uses.
     */
    private val businessLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it != null && it.resultCode == Activity.RESULT_OK) {
                val bean = it.data?.getSerializableExtra("key_data") as? EnterpriseBean
                if (bean != null) {
                    mBinding.run {
                        etBusinessCode.setText(bean.creditCode)
                        etBusinessName.setText(bean.name)
                        tvBusinessStartDate.text =
                            if (pattern.matches(bean.startDate ?: "")) bean.startDate else ""
                        tvBusinessEndDate.text =
                            if (bean.endDate == "长期") "2099-12-31" else if (pattern.matches(bean.endDate ?: "")) bean.endDate else ""
                        if (hasNull(bean.provinceName) || hasNull(bean.cityName) || hasNull(bean.areaName)) {
                            resetAddress()
                        } else {
                            businessProvince = bean.provinceName
                            businessCity = bean.cityName
                            businessArea = bean.areaName
                            tvArea.text = "$businessProvince $businessCity $businessArea"
                        }
                        etBusinessAddress.setText(bean.address)
                    }
                }
            }
        }

    /**
     * Lazily created upload presenter shared by every photo path; its results arrive in
     * onUploadImageSuccess or uploadFail.
     */
    val uploadPresenter: UploadImageContract.Presenter by lazy { UploadImagePresenter(this) }

    /**
     * Called with false by the Next button and with true from onQueryRealSuccess, so validation
     * runs on both calls. Checks run in a fixed order, ID photos first and reserve phone last, and
     * stop at the first failure with a toast. Only when all pass is the bean built, and then
     * either the registration status is queried or, on the second call, the data and photo URLs
     * are sent.
     */
    private fun nextStep(isNext: Boolean = false) {
        // Photo URLs come from AuthContext, not from the view tags; an unset URL becomes an empty
        // string and fails the checks below.
        val imageBusinessCard: String = AuthContext.getInstance().urlBusiness ?: ""
        val idFront: String = AuthContext.getInstance().urlIdFront ?: ""
        val idBack: String = AuthContext.getInstance().urlIdBack ?: ""
        val bankCard: String = AuthContext.getInstance().urlBankCard ?: ""
        mBinding.run {
            val socialCreditCode = trimSpaces(etBusinessCode.text?.toString())
            val businessName = trimSpaces(etBusinessName.text?.toString())
            val publicBegin = tvBusinessStartDate.text?.toString()
            val publicEnd: String? = tvBusinessEndDate.text?.toString()
            val businessAddressDetail: String? = etBusinessAddress.text?.toString()

            val legalPerson: String? = trimSpaces(etIdCardName.text?.toString())
            val idNo: String? = trimSpaces(etIdCardNo.text?.toString())

            val bankNo = trimSpaces(etBankNo.text?.toString())
            // The bank name source depends on the account type: typed or OCR-filled text for 10B,
            // picked text otherwise.
            val accountBank = if (accountType == "10B") {
                trimSpaces(etBankName.text?.toString())
            } else {
                trimSpaces(tvBankName.text?.toString())
            }
            val bankArea = tvBankArea.text?.toString()
            val reserveMobile = trimSpaces(etBankPhone.text?.toString())


            val natureOfBusiness = tvNature.text.toString()
            // This local businessArea holds the displayed "province city area" text and shadows
            // the field of the same name; the field is reached below through
            // this@EnterpriseFragment.
            val businessArea = tvArea.text.toString()

            if (hasNull(idFront)) {
                toast("请上传身份证正面照")
                return
            }

            if (hasNull(idBack)) {
                toast("请上传身份证反面照")
                return
            }

            if (hasNull(legalPerson)) {
                toast("请填写法人姓名")
                return
            }

            if (hasNull(idNo)) {
                toast("请填写身份证号码")
                return
            }

            // Elvis binds tighter than <, so a null number counts as length 0; any number shorter
            // than 15 characters, e.g. 14 digits, is refused.
            if (idNo?.length ?: 0 < 15) {
                toast("身份证号格式不正确")
                return
            }

            if (hasNull(imageBusinessCard)) {
                toast("请上传营业执照")
                return
            }

            if (hasNull(socialCreditCode)) {
                toast("请输入社会信用代码")
                return
            }

            if (hasNull(businessName)) {
                toast("请输入企业全称")
                return
            }

            if (hasNull(publicBegin)) {
                toast("请选择经营期限始")
                return
            }

            if (hasNull(publicEnd)) {
                toast("请选择经营期限至")
                return
            }

            if (hasNull(natureOfBusiness)) {
                toast("请选择经营范围")
                return
            }

            if (hasNull(businessArea)) {
                toast("请选择经营地区")
                return
            }

            if (hasNull(businessAddressDetail)) {
                toast("请输入注册地址")
                return
            }

            if (hasNull(bankCard)) {
                if (accountType == "10B") {
                    toast("请上传银行卡照片")
                } else {
                    toast("请上传开户许可证")
                }
                return
            }

            if (hasNull(bankNo)) {
                toast("请输入银行卡号")
                return
            }

            if (hasNull(accountBank)) {
                if (accountType == "10B") {
                    toast("请输入开户行")
                } else {
                    toast("请选择开户行")
                }
                return
            }

            if (hasNull(bankArea)) {
                toast("请选择开户地区")
                return
            }

            if (hasNull(reserveMobile)) {
                toast("请输入银行预留手机号")
                return
            }


            // Shop photos are required only when their section is visible; otherwise null is
            // passed for all three.
            val cashierImage: String?
            val doorHeadImage: String?
            val storeImage: String?

            if (llBusinessImage.visibility == View.VISIBLE) {
                cashierImage = AuthContext.getInstance().urlCashierDesk
                doorHeadImage = AuthContext.getInstance().urlDoor
                storeImage = AuthContext.getInstance().urlStore
                if (hasNull(cashierImage)) {
                    toast("请上传收银台照片")
                    return
                }
                if (hasNull(doorHeadImage)) {
                    toast("请上传门头照")
                    return
                }
                if (hasNull(storeImage)) {
                    toast("请上传店内环境照")
                    return
                }
            } else {
                cashierImage = null
                doorHeadImage = null
                storeImage = null
            }
            // Dates lose their dashes, e.g. 2020-03-05 becomes 20200305. Fields copied from OCR
            // results stay null when no recognition result is held. The shop name reuses the
            // enterprise name, and MERNAME takes the stored phone value.
            val certificationBean = CertificationBean().also {
                it.CREDITCODE = socialCreditCode
                it.BUSINESSNAME = businessName
                it.LICENSESTARTDATE = publicBegin?.replace("-", "")
                it.LICENSEENDDATE = publicEnd?.replace("-", "")
                it.REGISTEREDADDRESS = businessAddressDetail
                it.USERNAME = legalPerson
                it.IDNUMBER = idNo
                it.ISSUINGAUTHORITY = backIDCardResult?.issueAuthority?.toString()
                it.TIMELIMIT = "${backIDCardResult?.signDate}-${backIDCardResult?.expiryDate}"
                it.ADDRESS = frontIDCardResult?.address?.toString()
                it.GENDER = frontIDCardResult?.gender?.toString()
                it.NATION = frontIDCardResult?.ethnic?.toString()
                it.BIRTHDATE = frontIDCardResult?.birthday?.toString()
                it.OCRUSERNAME = frontIDCardResult?.name?.toString()
                it.OCRIDNUMBER = frontIDCardResult?.idNumber?.toString()
                it.BIGBANKNAM = accountBank
                it.BANKACCOUNT = bankNo
                it.BANKNO = AuthContext.getInstance().bankNo

                it.CREDITPHONE = reserveMobile
                it.OPENPROVINCE = openProvince
                it.OPENCITY = openCity
                it.OPENAREA = openArea

                it.OCRBANKNAME = bankResult?.bankName?.toString()
                // Whitespace in the recognised card number is removed, e.g. "1234 5678" becomes
                // 12345678.
                it.OCRBANKNUMBER = bankResult?.bankCardNumber?.filter { !it.isWhitespace() }

                it.MERNAME = SharedPrefsUtil.getInstance().phone
                it.SCOBUS = natureOfBusiness
                it.NAMEOFSHOP = businessName
                // MERADDRESS receives the combined display text, while BUSINESSCOUNTY receives
                // only the area name held in the field.
                it.MERADDRESS = businessArea
                it.BUSINESSPROVINCE = businessProvince
                it.BUSINESSCITY = businessCity
                it.BUSINESSCOUNTY = this@EnterpriseFragment.businessArea

                it.BUSINESSADDRESS = businessAddressDetail
                it.ACCOUNTTYPE = accountType
                it.REALTYPE = "4"
            }
            // The first pass only asks whether this ID number is already registered;
            // onQueryRealSuccess then calls back with isNext true, and that second pass sends the
            // data.
            if (isNext) {
                mPresenter?.realNameMsg(
                    certificationBean,
                    imageBusinessCard,
                    idFront,
                    idBack,
                    bankCard,
                    cashierImage,
                    doorHeadImage,
                    storeImage
                )
            } else {
                mPresenter?.queryRegisterStatus(idNo)
            }
        }
    }

    /**
     * 选择上传证件
     * @param ivCert ImageView
     */
    private fun selectUploadCertificate(
        ivCert: ImageView,
        pictureName: String,
        type: String
    ) {
        // The camera opens only if the camera and storage permissions are all granted; a denial
        // does nothing further.
        PermissionX.init(fragmentActivity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The tag is cleared first so the view holds no earlier upload URL until the
                    // new photo is uploaded. The file path, native mode flags and contentType go
                    // to CameraActivity, which returns contentType to parserLastActivityData.
                    ivCert.tag = ""
                    val file =
                        File(
                            fragmentActivity.filesDir,
                            pictureName
                        )
                    val intent = Intent(fragmentActivity, CameraActivity::class.java)
                    intent.putExtra("outputFilePath", file.absolutePath)
                    intent.putExtra("nativeEnable", true)
                    intent.putExtra("nativeEnableManual", true)
                    intent.putExtra("contentType", type)
                    resultLauncher.launch(intent)
                }
            }
    }

    /**
     * 选择上传图片
     */
    private fun selectUploadImage(imageView: ImageView, ossType: Int) {
        // Opens the gallery for one image, compressed and copied to the sandbox by the engines.
        // The first selected item is uploaded with the given type, and an empty or null result is
        // ignored.
        PictureSelector.create(fragmentActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull() ?: return
                    uploadPresenter.uploadImage(media.availablePath, imageView, ossType)
                }

                override fun onCancel() {}
            })
    }

    /**
     * 识别身份证
     * @param idCardSide String
     * @param filePath String
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        // Recognises one ID card side from the captured file, with direction detection on. Only a
        // result that passes that side's completeness check is uploaded, with type 10 for the
        // front and 11 for the back; a null result, a failed check or an exception shows a toast
        // and uploads nothing.
        val param = IDCardParams().also {
            it.imageFile = File(filePath)
            it.idCardSide = idCardSide
            it.isDetectDirection = true
            it.imageQuality = 20
        }
        showLoading(true)
        OCR.getInstance(fragmentActivity).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
            override fun onResult(result: IDCardResult?) {
                hideLoading(true)
                // The elvis return hands back the toast call's Unit, leaving onResult early when
                // the result is null.
                result ?: return ToastUtils.showShortToast("返回为空，请重新识别")
                try {
                    when (idCardSide) {
                        "front" -> {
                            if (!showIDCardFrontResult(result)) return
                            uploadPresenter.uploadImage(filePath, mBinding.ivIdCardFront, 10)
                        }

                        "back" -> {
                            if (!showIDCardBackResult(result)) return
                            uploadPresenter.uploadImage(filePath, mBinding.ivIdCardBack, 11)
                        }

                        else -> toast("OCR类型不匹配")
                    }
                } catch (e: Exception) {
                    ToastUtils.showShortToast("识别失败，请重试")
                }
            }

            override fun onError(error: OCRError) {
                // The error path switches to the UI thread explicitly before showing the toast and
                // hiding the loading view.
                fragmentActivity.runOnUiThread {
                    ToastUtils.showShortToast(error.message)
                    hideLoading(true)
                }
            }
        })
    }

    /**
     * 展示身份证正面结果
     * @param result IDCardResult
     */
    private fun showIDCardFrontResult(result: IDCardResult): Boolean {
        // Each field is read through its words value only when present. The front counts as usable
        // only if all six values are non-empty; after that the number and name fields are filled
        // and the whole result is kept for nextStep.
        val name: String? =
            if (result.name != null) result.name.words else null
        val idCardNumber: String? =
            if (result.idNumber != null) result.idNumber.words else null
        val idCardAddress: String? =
            if (result.address != null) result.address.words else null
        val gender: String? =
            if (result.gender != null) result.gender.words else null
        val birthday: String? =
            if (result.birthday != null) result.birthday.words else null
        val nationality: String? =
            if (result.ethnic != null) result.ethnic.words else null
        if (hasNull(name) || hasNull(idCardNumber) || hasNull(idCardAddress) ||
            hasNull(gender) || hasNull(birthday) || hasNull(nationality)
        ) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            return false
        }
        mBinding?.etIdCardNo?.setText(idCardNumber)
        mBinding?.etIdCardName?.setText(name)
        frontIDCardResult = result
        return true
    }

    /**
     * 展示身份证反面结果
     * @param result IDCardResult
     */
    private fun showIDCardBackResult(result: IDCardResult): Boolean {
        // The back side needs issuing authority, issue date and expiry date all non-empty before
        // the result is kept for nextStep's ISSUINGAUTHORITY and TIMELIMIT.
        val issueAuthority: String? =
            if (result.issueAuthority != null) result.issueAuthority.words else null
        val signDate: String? =
            if (result.signDate != null) result.signDate.words else null
        val expiryDate: String? =
            if (result.expiryDate != null) result.expiryDate.words else null

        if (hasNull(issueAuthority) || hasNull(signDate) || hasNull(expiryDate)) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            return false
        }
        backIDCardResult = result
        return true
    }

    /**
     * 识别银行卡
     */
    private fun recBankCard() {
        // Reads the bank card from the fixed bank file; the loading view is shown before
        // recognition starts, and a null result just hides it.
        val param = BankCardParams().also { params ->
            val file = File(fragmentActivity.filesDir, BANK_FRONT_NAME)
            params.imageFile = file
            showLoading(true)
            OCR.getInstance(fragmentActivity).recognizeBankCard(
                params,
                object : OnResultListener<BankCardResult> {
                    override fun onResult(result: BankCardResult?) {
                        hideLoading(true)
                        result ?: return
                        val cardNumber = result.bankCardNumber
                        val bankName = result.bankName
                        // Both the number and the bank name must be present; otherwise nothing is
                        // filled, queried or uploaded.
                        if (hasNull(cardNumber) || hasNull(bankName)) {
                            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
                            return
                        }
                        bankResult = result
                        mBinding?.let {
                            // mBankCardNo is updated before the text is set, so the focus listener
                            // later sees an unchanged number and does not query again; the card
                            // info query is issued here instead.
                            mBankCardNo = cardNumber.filter { !it.isWhitespace() }
                            it.etBankNo.setText(mBankCardNo)
                            uploadPresenter.uploadImage(file.absolutePath, it.ivBankFront, 12)
                            mPresenter?.getCardInfoByCardNo(mBankCardNo)
                        }
                    }

                    override fun onError(error: OCRError) {
                        fragmentActivity.runOnUiThread {
                            hideLoading(true)
                            ToastUtils.showShortToast(error.message)
                        }
                    }
                })
        }
    }

    /**
     * 识别营业执照
     */
    private fun recBusinessLicense() {
        // Reads the licence fields from the result JSON, in which words_result maps each Chinese
        // field label to an object whose words value holds the text.
        val param = OcrRequestParams().also {
            val file = File(fragmentActivity.filesDir, BUSINESS_LICENSE_NAME)
            it.imageFile = file
            showLoading(true)
            OCR.getInstance(fragmentActivity).recognizeBusinessLicense(
                it,
                object : OnResultListener<OcrResponseResult> {
                    override fun onResult(result: OcrResponseResult?) {
                        hideLoading(true)
                        result ?: return
                        // 解析电子营业执照结果
                        try {
                            val jsonRes = JSONObject(result.jsonRes)
                            val jsons = JSONObject(jsonRes.getString("words_result"))
                            val idCode = getJsonStr(jsons, "社会信用代码")
                            val companyName = getJsonStr(jsons, "单位名称")
                            var publicBegin: String?
                            var publicEnd: String?
                            if (hasNull(getJsonStr(jsons, "有效期"))) {
                                publicBegin =
                                    getJsonStr(jsons, "成立日期").replace("年", "-").replace("月", "-")
                                    .replace("日", "")
                                publicEnd = "2099-12-31"
                            } else {
                                publicBegin =
                                    getJsonStr(jsons, "有效期起始日期").replace("年", "-").replace("月", "-")
                                    .replace("日", "")
                                publicEnd =
                                    getJsonStr(jsons, "有效期").replace("年", "-").replace("月", "-")
                                    .replace("日", "")
                            }
                            val address = getJsonStr(jsons, "地址")
                            // Returning here also skips the upload below, so a licence with an
                            // unreadable code or name leaves the photo unsent.
                            if (hasNull(idCode) || hasNull(companyName)) {
                                toast("识别照片比较模糊，请重新识别")
                                return
                            }
                            mBinding.run {
                                etBusinessCode.setText(idCode)
                                etBusinessName.setText(companyName)
                                tvBusinessStartDate.text = if (pattern.matches(publicBegin)) publicBegin else ""
                                // A validity value of 长期 passes through the replacements unchanged
                                // and is turned into 2099-12-31 here.
                                tvBusinessEndDate.text = if (publicEnd == "长期") "2099-12-31" else if (pattern.matches(publicEnd)) publicEnd else ""
                                etBusinessAddress.setText(address)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // This call sits outside the try block, so the photo is still uploaded
                        // when parsing throws, as long as a result arrived.
                        uploadPresenter.uploadImage(file.absolutePath, mBinding.ivBusinessLicense, 30)
                    }

                    override fun onError(error: OCRError) {
                        fragmentActivity.runOnUiThread {
                            hideLoading(true)
                            error.message?.let { toast(it) }
                        }
                    }
                })
        }
    }

    /**
     * 提取内容
     */
    private fun getJsonStr(wordsJs: JSONObject, key: String): String {
        // Returns the words text for key, or an empty string when the key is missing, its value is
        // not an object, or the text is 无.
        return try {
            val str = JSONObject(wordsJs.getString(key))
            val returnStr = str.getString("words")
            if (returnStr == "无") {
                ""
            } else {
                returnStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 解析最后页面返回结果
     * @param result ActivityResult
     */
    private fun parserLastActivityData(result: ActivityResult) {
        // Dispatches on the contentType echoed back by the camera screen; a cancelled capture or
        // an empty or unknown type does nothing. Each branch reads the same fixed file that
        // selectUploadCertificate asked the camera to write.
        if (result.resultCode == Activity.RESULT_OK) {
            val type = result.data?.getStringExtra("contentType")
            if (!TextUtils.isEmpty(type)) {
                if ("IDCardFront" == type) {
                    val filePath = File(
                        fragmentActivity.filesDir,
                        ID_CARD_FRONT_NAME
                    ).absolutePath
                    recIDCard("front", filePath)
                } else if ("IDCardBack" == type) {
                    val filePath = File(
                        fragmentActivity.filesDir,
                        ID_CARD_BACK_NAME
                    ).absolutePath
                    recIDCard("back", filePath)
                } else if ("bankCard" == type) {
                    recBankCard()
                } else if ("general" == type) {
                    recBusinessLicense()
                }
            }
        }
    }

    /**
     * A selection writes the chosen item text, not its code, into tvNature; scobusOptions1Codes
     * stays index-aligned with the items.
     */
    private fun initScobusOptionSelect() {
        if (scobusPvOptions == null) {
            scobusPvOptions = OptionsPickerView(fragmentActivity)
        }
        scobusPvOptions?.setPicker(scobusOptions1Items)
        scobusPvOptions?.setTitle("")
        scobusPvOptions?.setCyclic(false)
        scobusPvOptions?.setSelectOptions(0)
        scobusPvOptions?.setOnoptionsSelectListener { options1, _, _ ->
            // 返回的分别是三个级别的选中位置
            val opt1tx = scobusOptions1Items[options1]
            val tx = opt1tx
            mBinding?.tvNature?.text = tx
        }
    }

    /**
     * Builds a new picker with the province column. Choosing a province requests its cities and
     * choosing a city requests its areas, and those callbacks fill the second and third columns.
     * The final choice goes to the business or bank-opening triple according to addressType; with
     * addressType 1, for example, it sets tvBankArea.
     */
    private fun selectBusinessArea(
        provinces: List<NewCityBean>
    ) {
        cityPopup = NewCityPickerPopup(fragmentActivity)

        cityPopup?.setOnOptionItemListener1 { _, option1 ->
            areaPresenter?.getCitys(option1.AREACOD, false)
        }
        cityPopup?.setOnOptionItemListener2 { _, option2 ->
            areaPresenter?.getAreas(option2.AREACOD, false)
        }
        cityPopup?.setOnNewCityListener { option1, option2, option3 ->
            when (addressType) {
                0 -> {
                    businessProvince = option1
                    businessCity = option2
                    businessArea = option3
                    mBinding.tvArea.text = "$businessProvince $businessCity $businessArea"
                }

                1 -> {
                    openProvince = option1
                    openCity = option2
                    openArea = option3
                    mBinding.tvBankArea.text = "$openProvince $openCity $openArea"
                }
            }
        }
        cityPopup?.setOptions1Data(provinces)
        XPopup.Builder(fragmentActivity)
            .asCustom(cityPopup)
            .show()
    }

    /**
     * 切换TAB
     *
     * @param select 选中
     * @param unset  未选中
     */
    private fun selectTabItem(select: TextView, unset: TextView) {
        // The selected tab gets the tab background and light text; the other loses its background
        // and shows blue text.
        select.setBackgroundResource(R.drawable.tab_item_bg)
        select.setTextColor(Color.parseColor("#f7f9fc"))
        unset.setBackgroundResource(0)
        unset.setTextColor(Color.parseColor("#4070ff"))
    }

    /**
     * Clears the bank photo tag, every bank field in the view and the bank entries in AuthContext,
     * so nextStep asks for the bank photo again until a new one is set.
     */
    private fun resetBankInfo(imageId: Int) {
        mBinding.run {
            ivBankFront.tag = ""
            ivBankFront.setImageResource(imageId)
            etBankNo.setText("")
            tvBankName.text = ""
            etBankName.setText("")
            tvBankArea.text = ""
            etBankPhone.setText("")

            AuthContext.getInstance().bankName = null
            AuthContext.getInstance().bankNo = null
            AuthContext.getInstance().urlBankCard = null
        }
    }

    override fun uploadSuccess(bean: UploadImageBean) {}

    override fun onShopNameSuccess(bean: Map<String, String>?) {

    }

    override fun uploadFail(view: View?) {
        ToastUtils.showShortToast("上传图片错误，请重新上传")
    }

    /**
     * The last card number sent for lookup, shared by the focus listener and recBankCard to avoid
     * repeated queries for the same number.
     */
    private var mBankCardNo: String = ""

    /**
     * ISSNAM becomes the bank name and BIGBANKNO the bank number in AuthContext; a missing key
     * gives an empty string, and a null body gives null for both. Only etBankName is filled, which
     * is the field nextStep reads for 10B.
     */
    override fun onCardInfoByCardNo(body: Map<String, String>?) {
        val bankName: String? = body?.let { it["ISSNAM"] ?: "" }
        AuthContext.getInstance().bankName = bankName
        AuthContext.getInstance().bankNo = body?.let { it["BIGBANKNO"] ?: "" }

        mBinding.etBankName.setText(bankName)
    }

    /**
     * If the ID is already bound to another product, a confirmation that cannot be closed by back
     * press or outside touch must be accepted before the data is sent; otherwise the data is sent
     * at once.
     */
    override fun onQueryRealSuccess(isBindProduct: Boolean) {
        if (isBindProduct) {
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("提示","该身份证已注册星辰其他产品", null, "确定", { nextStep(true) }, null, true)
                .show()
        } else {
            nextStep(true)
        }
    }

    /**
     * Reached after the data is sent successfully; opens device binding.
     */
    override fun onRealSuccess() {
        startActivity(Intent(fragmentActivity, BindDeviceActivity::class.java))
    }

    /**
     * 获取经营范围成功
     */
    override fun getScobusSuccess(bean: MutableList<MutableMap<String, String?>>?) {
        // Both lists are cleared and refilled in the same order, so index i in each refers to the
        // same row, and missing keys become empty strings. A null or empty list shows a toast and
        // leaves the picker closed.
        if (bean != null && bean.size != 0) {
            scobusOptions1Items.clear()
            scobusOptions1Codes.clear()
            for (i in 0 until bean.size) {
                val opt1tx = bean[i]["SCOBUS"] ?: ""
                val tx = bean[i]["MERTYP"] ?: ""
                scobusOptions1Items.add(opt1tx)
                scobusOptions1Codes.add(tx)
            }
            initScobusOptionSelect()
            scobusPvOptions?.show()
        } else {
            ToastUtils.showShortToast("经营范围为空")
        }
    }

    /**
     * 获取经营范围失败
     */
    override fun getScobusFail(msg: String?) {
        ToastUtils.showShortToast("获取经营范围失败")
    }

    /**
     * 获取地区成功
     */
    override fun getProvincesSuccess(bean: List<Map<String, String>>?, isSupport: Boolean) {
        // With isSupport true this checks stored names instead of showing a picker: the province
        // whose AREANAM equals businessProvince passes its code on to getCitys with true, and no
        // match, an empty list or an empty province clears the address. With isSupport false the
        // list feeds a new picker, and the first province's cities are fetched at once so its
        // second column is filled.
        if (isSupport) {
            if (bean.isNullOrEmpty() || TextUtils.isEmpty(businessProvince)) {
                resetAddress()
            } else {
                for (i in 0 until bean.size) {
                    if (businessProvince == bean[i]["AREANAM"]) {
                        areaPresenter?.getCitys(bean[i]["AREACOD"] ?: "", true)
                        return
                    }
                }
                resetAddress()
            }
        } else {
            if (bean.isNullOrEmpty()) {
                ToastUtils.showShortToast(activity, "省份列表为空")
                return
            }
            val provinces = ArrayList<NewCityBean>()
            for (i in 0 until bean.size) {
                provinces.add(NewCityBean().also {
                    it.AREANAM = bean[i]["AREANAM"] ?: ""
                    it.AREACOD = bean[i]["AREACOD"] ?: ""
                })
            }
            selectBusinessArea(provinces)
            areaPresenter?.getCitys(provinces[0].AREACOD, false)
        }
    }

    /**
     * Same split as for provinces, one level down: the check path matches businessCity and moves
     * on to areas, while the picker path fills column two and prefetches the first city's areas.
     */
    override fun getCitySuccess(bean: List<Map<String, String>>?, isSupport: Boolean) {
        if (isSupport) {
            if (bean.isNullOrEmpty() || TextUtils.isEmpty(businessCity)) {
                resetAddress()
            } else {
                for (i in 0 until bean.size) {
                    if (businessCity == bean[i]["AREANAM"]) {
                        areaPresenter?.getAreas(bean[i]["AREACOD"] ?: "", true)
                        return
                    }
                }
                resetAddress()
            }
        } else {
            if (bean.isNullOrEmpty()) {
                ToastUtils.showShortToast(activity, "城市列表为空")
                return
            }
            val citys = java.util.ArrayList<NewCityBean>()
            for (i in 0 until bean.size) {
                citys.add(NewCityBean().also {
                    it.AREANAM = bean[i]["AREANAM"] ?: ""
                    it.AREACOD = bean[i]["AREACOD"] ?: ""
                })
            }
            cityPopup?.setOptions2Data(citys)
            areaPresenter?.getAreas(citys[0].AREACOD, false)
        }
    }

    /**
     * Last step of the chain: the check path shows the combined region text only when businessArea
     * is found and clears it otherwise, while the picker path fills column three.
     */
    override fun getAreaSuccess(bean: List<Map<String, String>>?, isSupport: Boolean) {
        if (isSupport) {
            if (bean.isNullOrEmpty() || TextUtils.isEmpty(businessArea)) {
                resetAddress()
            } else {
                for (i in 0 until bean.size) {
                    if (businessArea == bean[i]["AREANAM"]) {
                        mBinding?.tvArea?.text = "$businessProvince $businessCity $businessArea"
                        return
                    }
                }
                resetAddress()
            }
        } else {
            if (bean.isNullOrEmpty()) {
                ToastUtils.showShortToast(activity, "县区列表为空")
                return
            }
            val areas = java.util.ArrayList<NewCityBean>()
            for (i in 0 until bean.size) {
                areas.add(NewCityBean().also {
                    it.AREANAM = bean[i]["AREANAM"] ?: ""
                    it.AREACOD = bean[i]["AREACOD"] ?: ""
                })
            }
            cityPopup?.setOptions3Data(areas)
        }
    }

    /**
     * Clears the business region names and the displayed text; nextStep then refuses to continue
     * until a region is chosen.
     */
    private fun resetAddress() {
        businessProvince = ""
        businessCity = ""
        businessArea = ""
        mBinding?.tvArea?.text = ""
    }

    /**
     * 恢复数据
     */
    private fun restoreViewData() {
        (activity as? MerchantSettlementActivity)?.certificationBean?.let { bean ->
            mBinding.run {
                // Restores from the bean held by MerchantSettlementActivity, and only when that is
                // the host and the bean exists. View tags and AuthContext URLs get the stored
                // values; accountType is already 10B at this point, so the bank name goes into
                // etBankName.
                ivIdCardFront.tag = bean.IDPICURL
                ivIdCardBack.tag = bean.CARDPIC2
                ivBankFront.tag = bean.BANKCARDFRONT
                ivCashier.tag = bean.CASHIERDESK
                ivDoorstep.tag = bean.DOORHEAD
                ivStore.tag = bean.STORE
                AuthContext.getInstance().urlIdFront = bean.IDPICURL
                AuthContext.getInstance().urlIdBack = bean.CARDPIC2
                AuthContext.getInstance().urlBankCard = bean.BANKCARDFRONT
                AuthContext.getInstance().urlCashierDesk = bean.CASHIERDESK
                AuthContext.getInstance().urlDoor = bean.DOORHEAD
                AuthContext.getInstance().urlStore = bean.STORE

                etIdCardName.setText(bean.USERNAME)
                etIdCardNo.setText(bean.IDNUMBER)

                backIDCardResult = bean.BACKIDCARDRESULT
                frontIDCardResult = bean.FRONTIDCARDRESULT
                if (accountType == "10B") {
                    etBankName.setText(bean.BIGBANKNAM)
                } else {
                    tvBankName.text = bean.BIGBANKNAM
                }
                etBankNo.setText(bean.BANKACCOUNT)
                AuthContext.getInstance().bankName = bean.BIGBANKNAM
                AuthContext.getInstance().bankNo = bean.BANKNO

                etBankPhone.setText(bean.CREDITPHONE)
                bankResult = bean.BANKRESULT

                // Each view whose tag holds a String is sent for signing; onSignThePicture then
                // loads the returned address into that same view.
                listOf(ivIdCardFront, ivIdCardBack, ivBankFront, ivCashier, ivDoorstep, ivStore).forEach {
                    (it.tag as? String)?.let { key ->
                        signPicturePresenter.signThePicture(key, it)
                    }
                }

            }
        }
    }

    /**
     * Lazy, so it is created on first use by restoreViewData even though it is declared after that
     * method.
     */
    private val signPicturePresenter: SignPictureContract.Presenter by lazy {
        SignPicturePresenter(this)
    }

    /**
     * Loads DATA as a bitmap into the given view; a missing or empty value leaves the view as it
     * was.
     */
    override fun onSignThePicture(map: Map<String, String>?, imageView: ImageView) {
        map?.get("DATA")?.let {
            val value = if (hasNull(it)) null else it
            if (value != null) {
                Glide.with(fragmentActivity).asBitmap().load(value).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imageView.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }
    }

    /**
     * Caching is skipped and the signature changes on every call because captures reuse fixed file
     * names, so a new capture saved as front_pic.jpg is reloaded instead of served from cache. The
     * returned URL is stored in the view tag.
     */
    override fun onUploadImageSuccess(bean: UploadImageBean) {
        Glide.with(fragmentActivity).load(File(bean.filePath)).diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(ObjectKey(System.currentTimeMillis())).skipMemoryCache(true).into(bean.imageView)
        bean.imageView.tag = bean.fileUrl
    }

    override fun getLayout(): Int {
        return R.layout.fragment_enterprise
    }
}
