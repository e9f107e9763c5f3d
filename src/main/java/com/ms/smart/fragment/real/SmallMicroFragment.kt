/*
 * Drives a merchant onboarding form: it captures ID card and bank card photos through a camera
 * screen, reads them with OCR, uploads photos, and collects business scope, shop name and area
 * before submitting. Taps lead to the camera, the gallery or one of four presenters. Each
 * presenter answers through the view callbacks implemented here, which fill fields or start the
 * next request. OCR results, the last looked-up card number, the business code and the open
 * province, city and area are kept in fields and read when the certification bean is built.
 * Submission takes two passes through nextStep: a registration check, then the real-name
 * submission, after which the device binding screen opens.
 */
package com.ms.smart.fragment.real

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.ms.smart.R
import com.ms.smart.activity.BindDeviceActivity
import com.ms.smart.activity.MerchantSettlementActivity
import com.ms.smart.base.BaseDataBingDingFragment
import com.ms.smart.bean.CertificationBean
import com.ms.smart.bean.NewCityBean
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.context.AuthContext
import com.ms.smart.contract.AreaContract
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.databinding.FragmentSmallMicroBinding
import com.ms.smart.presenter.AreaPresenter
import com.ms.smart.presenter.UploadImagePresenter
import com.ms.smart.presenter.impl.ScobusPresenterImpl
import com.ms.smart.presenter.impl.ShopNamePresenterImpl
import com.ms.smart.presenter.impl.SmallMicroPresenterImpl
import com.ms.smart.presenter.inter.IScobusPresenter
import com.ms.smart.presenter.inter.IShopNamePresenter
import com.ms.smart.util.GetGPSUtil
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.ImageCompressEngine
import com.ms.smart.util.SandboxFileEngine
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.trimSpaces
import com.ms.smart.view.NewCityPickerPopup
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IScobusView
import com.ms.smart.viewInterface.IShopNameView
import com.ms.smart.viewInterface.ISmallMicroView
import com.permissionx.guolindev.PermissionX
import extension.visibleOrGone
import java.io.File
import java.util.ArrayList

/**
 * Implements five view interfaces so the presenters created in initData can call back into this
 * fragment, and those callbacks share mBinding and the fields below with the click handlers.
 */
class SmallMicroFragment : BaseDataBingDingFragment<FragmentSmallMicroBinding>(), ISmallMicroView, IScobusView ,IShopNameView,
    AreaContract.View, UploadImageContract.View {

    /**
     * Resolved on first use, so it must not be read before the fragment is attached; permission,
     * camera, OCR, picker and popup calls all use it as their context.
     */
    private val hostActivity by lazy { requireActivity() }


    /**
     * Created in initData; every call on it is null-safe, so anything fired before initData runs
     * is skipped without notice.
     */
    private var mPresenter: SmallMicroPresenterImpl? = null


    /**
     * Last card number sent for lookup; comparing against it keeps the focus listener from
     * repeating a lookup for an unchanged number.
     */
    private var mBankCardNo: String = ""

    /**
     * Registered as a field initializer, as the activity result API requires before the fragment
     * starts; every camera capture returns here and is routed by parserLastActivityData.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        parserLastActivityData(activityResult)
    }

    // 添加成员变量存储OCR结果
    private var frontIDCardResult: IDCardResult? = null
    /**
     * Set only after showIDCardBackResult has found the issuing authority and both dates, so when
     * present it is a complete read; nextStep builds TIMELIMIT from it.
     */
    private var backIDCardResult: IDCardResult? = null
    /**
     * Set only after recBankCard has seen both a card number and a bank name.
     */
    private var bankResult: BankCardResult? = null

    // 商户经营范围选择控件
    private var scobusPvOptions: OptionsPickerView<String>? = null
    /**
     * The item and code lists below are filled together by getScobusSuccess, so index i of one
     * pairs with index i of the other, and the picker's selected index is used on both.
     */
    private var sbPresenter: IScobusPresenter? = null
    private val scobusOptions1Items = java.util.ArrayList<String>()
    private val scobusOptions1Codes = java.util.ArrayList<String>()

    private var shopNamePresenter: IShopNamePresenter? = null
    /**
     * Code of the chosen business scope, taken from the MERTYP entry; stays empty until a scope is
     * picked, and an empty code blocks the shop name request.
     */
    private var businessCode: String = ""


    //上传图片
    private val uploadPresenter: UploadImageContract.Presenter by lazy {
        // Lazily created with this fragment as its view, so results arrive through
        // onUploadImageSuccess or uploadFail.
        UploadImagePresenter(this)
    }

    /**
     * Area lists are requested with an isLocation flag that tells the three area callbacks whether
     * to auto-match a located address or to feed the picker.
     */
    private var areaPresenter: AreaContract.Presenter? = null
    /**
     * Rebuilt each time a manual province list arrives; until it exists, the city and area
     * callbacks have no picker to fill.
     */
    private var cityPopup: NewCityPickerPopup? = null
    /**
     * The three open fields hold names, not codes, filled either from device location or from the
     * picker and copied into the bean as they stand.
     */
    private var openProvince: String? = null
    private var openCity: String? = null
    private var openArea: String? = null
    /**
     * Creates all presenters before wiring the clicks so every handler can reach them, then tries
     * to prefill the area from the device location.
     */
    override fun initData() {
        mPresenter = SmallMicroPresenterImpl(this)
        sbPresenter = ScobusPresenterImpl(this)
        shopNamePresenter = ShopNamePresenterImpl(this)
        areaPresenter = AreaPresenter(this)

        mBinding?.run {
            // The file name and contentType string must match the companion constants and the
            // branch strings in parserLastActivityData, or recognition reads the wrong file or the
            // result is ignored.
            ivFront.clickDelay {
                selectUploadCertificate(ivFront, "front_pic.jpg", "IDCardFront")
            }
            ivBack.clickDelay {
                selectUploadCertificate(ivBack, "back_pic.jpg", "IDCardBack")
            }
            ivFrontBank.clickDelay {
                selectUploadCertificate(ivFrontBank, "bank_pic.jpg", "bankCard")
            }
            // Looks the card up only when the field loses focus, the text is not empty and it
            // differs from the last looked-up number.
            etBankNum.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val content = etBankNum.text.toString()
                    if (!hasNull(content) && (content != mBankCardNo)) {
                        mBankCardNo = content
                        mPresenter?.getCardInfoByCardNo(mBankCardNo)
                    }
                }

            }
            // Gallery picks are uploaded straight away with no OCR; the number is passed through
            // unchanged as the upload type.
            ivCashier.clickDelay {
                selectUploadImage(ivCashier, 46)
            }
            ivDoorstep.clickDelay {
                selectUploadImage(ivDoorstep, 33)
            }
            ivStore.clickDelay {
                selectUploadImage(ivStore, 34)
            }
            //  经营照片开关
            val businessImageSwitch = SharedPrefsUtil.getInstance()
                .getStringValue("sp_business_image_switch")
            // The business photo row shows only when the stored switch equals "1"; any other value
            // hides it, and nextStep then skips the three photo checks.
            llBusinessImage.visibleOrGone(businessImageSwitch == "1")


            //  选择经营范围
            tvNature.clickDelay {
                // The picker opens only after the list comes back in getScobusSuccess.
                sbPresenter?.getScobusInfo(null)
            }
            //  刷新店铺名称
            ivRefreshShop.clickDelay {
                // Needs a chosen scope; if the chosen entry had an empty code, the tap does
                // nothing and shows no message.
                if (TextUtils.isEmpty(tvNature.text.toString())) {
                    ToastUtils.showShortToast("请先选择经营范围")
                } else if (!TextUtils.isEmpty(businessCode)) {
                    shopNamePresenter?.getRandomShopName(businessCode)
                }
            }
            //  选择经营地址
            tvArea.clickDelay {
                // false marks a manual request, so getProvincesSuccess builds the picker instead
                // of matching a located name.
                areaPresenter?.getProvinces(false)
            }

            btnNext.clickDelay {
                nextStep()
            }
        }

        getLocation()
    }

    /**
     * Only checks location permissions and never requests them, so without both grants the area
     * stays empty. A found address is checked in a chain of provinces, then cities, then areas,
     * each matched by name with isLocation true; the first name not found clears all three through
     * resetAddress.
     */
    private fun getLocation() {

        if (PermissionX.isGranted(
                hostActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            && PermissionX.isGranted(
                hostActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {

            val localityCity: Address? =
                GetGPSUtil.getInstance().getLocalityCity(hostActivity)
            if (null != localityCity) {
                //省/自治区/直辖市
                openProvince = localityCity.adminArea ?: ""
                //城市
                openCity = localityCity.locality ?: ""
                //区/县
                openArea = localityCity.subLocality ?: ""
                // A missing admin area, locality or sub-locality becomes an empty string, which
                // fails the emptiness checks in the callbacks and resets the address.
                areaPresenter?.getProvinces(true)
            }
        }
    }

    /**
     * The button calls this with isNext false to validate and check registration status by ID
     * number; onQueryRealSuccess then calls it with true, which validates again and submits.
     * Checks stop at the first failure with one toast, in this order: ID photos, name, ID number,
     * bank photo and data, optional business photos, scope, shop name, area.
     */
    private fun nextStep(isNext: Boolean = false) {
        mBinding?.apply {
            // Photo URLs are read from AuthContext, not from the image view tags.
            val imgUrlIDFront = AuthContext.getInstance().urlIdFront ?: ""
            val imgUrlIDBack = AuthContext.getInstance().urlIdBack ?: ""
            val imgUrlBankCard = AuthContext.getInstance().urlBankCard ?: ""

            val userName = trimSpaces(etName.text?.toString())
            val idCardNumber = trimSpaces(etIdCard.text?.toString())
            val bankName = trimSpaces(etBankName.text?.toString())
            val bankNum = trimSpaces(etBankNum.text?.toString())
            val phone = trimSpaces(etPhoneNum.text?.toString())
            val shopName = trimSpaces(etShopName.text?.toString())
            val area = tvArea.text.toString()
            val scobus = tvNature.text.toString()

            // run is inline, so each return here leaves nextStep itself, not just this block.
            run {
                if (hasNull(imgUrlIDFront)) {
                    toast("请上传身份证正面照")
                    return
                }
                if (hasNull(imgUrlIDBack)) {
                    toast("请上传身份证反面照")
                    return
                }
                if (hasNull(userName)) {
                    toast("请填写姓名")
                    return
                }
                if (hasNull(idCardNumber)) {
                    toast("请填写身份证号码")
                    return
                }
                // Only length is checked: a 14-character value fails and any value of 15 or more
                // characters passes whatever it contains.
                if ((idCardNumber?.length ?: 0) < 15) {
                    toast("身份证号格式不正确")
                    return
                }
                if (hasNull(imgUrlBankCard)) {
                    toast("请上传银行卡照片")
                    return
                }
                if (hasNull(bankName)) {
                    toast("请输入开户行")
                    return
                }
                if (hasNull(bankNum)) {
                    toast("请输入银行卡号")
                    return
                }
                if (hasNull(phone)) {
                    toast("请输入银行预留手机号")
                    return
                }
            }

            // These stay null when the business photo row is hidden and go into the bean as null.
            var imgUrlCashier: String? = null
            var imgUrlDoorstep: String? = null
            var imgUrlStore: String? = null
            if (llBusinessImage.visibility == View.VISIBLE) {
                imgUrlCashier = AuthContext.getInstance().urlCashierDesk
                imgUrlDoorstep = AuthContext.getInstance().urlDoor
                imgUrlStore = AuthContext.getInstance().urlStore
                if (hasNull(imgUrlCashier)) {
                    toast("请上传收银台照片")
                    return
                }
                if (hasNull(imgUrlDoorstep)) {
                    toast("请上传门头照")
                    return
                }
                if (hasNull(imgUrlStore)) {
                    toast("请上传店内环境照")
                    return
                }
            }

            run {
                if (hasNull(scobus)) {
                    toast("请选择经营范围")
                    return
                }
                if (hasNull(shopName)) {
                    toast("请输入店铺名称")
                    return
                }
                if (hasNull(area)) {
                    toast("请选择经营地区")
                    return
                }
            }

            // Recognised values come from the stored OCR results, not from the editable fields, so
            // the bean carries both the typed and the recognised name, ID number and bank data.
            val certificationBean = CertificationBean().apply {
                USERNAME = userName
                IDNUMBER = idCardNumber
                MERNAME = SharedPrefsUtil.getInstance().phone
                SCOBUS = scobus
                MERADDRESS = area

                //银行卡信息
                BIGBANKNAM = bankName
                BANKACCOUNT = bankNum
                BANKNO = AuthContext.getInstance().bankNo
                CREDITPHONE = phone

                //backEntity 对于身份证背面(身份证签发机关和身份证的有效日期)
                ISSUINGAUTHORITY = backIDCardResult?.issueAuthority?.toString()
                val startDate = backIDCardResult?.signDate?.toString()
                val endDate = backIDCardResult?.expiryDate?.toString()
                // Joins the start and end dates with a single hyphen between them.
                TIMELIMIT = "$startDate-$endDate"

                //frontEntity 对于身份证正面(性别、民族、出生日期、住址)
                ADDRESS = frontIDCardResult?.address?.toString()
                GENDER = frontIDCardResult?.gender?.toString()
                NATION =
                    frontIDCardResult?.ethnic?.toString()
                BIRTHDATE = frontIDCardResult?.birthday?.toString()

                //OCR识别结果
                OCRUSERNAME = frontIDCardResult?.name?.toString()
                OCRIDNUMBER = frontIDCardResult?.idNumber?.toString()
                OCRBANKNAME = bankResult?.bankName
                // Whitespace is removed so this matches the form recBankCard stores in
                // mBankCardNo.
                OCRBANKNUMBER = bankResult?.bankCardNumber?.filter { !it.isWhitespace() }

                // 设置地址信息和店铺名称
                OPENPROVINCE = openProvince
                OPENCITY = openCity
                OPENAREA = openArea
                NAMEOFSHOP = shopName

                //身份证类型
              REALTYPE = "2"

                //图片地址
                IDPICURL = imgUrlIDFront
                CARDPIC2 = imgUrlIDBack
                BANKCARDFRONT = imgUrlBankCard
                CASHIERDESK = imgUrlCashier
                DOORHEAD = imgUrlDoorstep
                STORE = imgUrlStore



                // OCR结果
                FRONTIDCARDRESULT = frontIDCardResult
                BACKIDCARDRESULT = backIDCardResult
                BANKRESULT = bankResult
            }

            // Only the second pass hands the bean to the host, and only when the host is a
            // MerchantSettlementActivity; any other host still gets the submission.
            if (isNext) {
                val authenticationActivity = activity
                if (authenticationActivity is MerchantSettlementActivity) {
                    authenticationActivity.certificationBean = certificationBean
                }
                mPresenter?.realNameMsg(certificationBean)
            } else {
                // The first pass sends only the ID number; the bean built above is not used on
                // this path.
                mPresenter?.queryRegisterStatus(idCardNumber)
            }
        }
    }


    /**
     * Asks for camera and storage permissions on every tap; if any is denied, nothing happens and
     * no message is shown. The photo goes to the app's files directory under a fixed name, so each
     * capture of the same side overwrites the last.
     */
    private fun selectUploadCertificate(imageView: ImageView, idCardImageUrl: String, idcard: String) {
        PermissionX.init(hostActivity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ).request { allGranted, _, _ ->
                if (allGranted) {
                    // Clears the tag so the view holds no uploaded URL while a new capture is
                    // pending; onUploadImageSuccess sets it again.
                    imageView.tag = ""
                    val file = File(hostActivity.filesDir, idCardImageUrl)
                    val config = Intent(hostActivity, CameraActivity::class.java).apply {
                        putExtra(
                            "outputFilePath",
                            file.absolutePath
                        )
                        putExtra(
                            "nativeEnable",
                            true
                        )
                        putExtra(
                            "nativeEnableManual",
                            true
                        )

                        putExtra(
                            "contentType",
                            idcard
                        )
                    }
                    // The result comes back through resultLauncher to parserLastActivityData.
                    resultLauncher.launch(config)
                }
            }
    }

    private fun selectUploadImage(imageView: ImageView, ossType: Int) {
        PictureSelector.create(hostActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // getOrNull makes an empty result a no-op, and only the first picked image
                    // with a non-null available path is uploaded.
                    val localMedia = result.getOrNull(0)
                    val imgPath = localMedia?.availablePath
                    if (imgPath != null) {
                        imageView.tag = ""
                        uploadPresenter.uploadImage(imgPath, imageView, ossType)
                    }
                }

                override fun onCancel() {

                }
            })
    }


    /**
     * idCardSide is "front" or "back", as passed by parserLastActivityData. The photo is uploaded
     * only after its fields pass the completeness check, so an unclear capture is neither stored
     * nor uploaded.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val param = IDCardParams()

        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.detectDirection = true
        // 设置图像压缩质量
        param.imageQuality = 20
        // The loading view is hidden on every success and error path, including a null result.
        showLoading(true)
        OCR.getInstance(hostActivity).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
            override fun onResult(result: IDCardResult?) {
                hideLoading(true)
                if (result == null) {
                    ToastUtils.showShortToast("返回为空，请重新识别")
                    return
                }
                try {
                    val imageView: ImageView
                    val fileType: Int
                    // The side decides which check runs, which view shows the photo and which
                    // upload type is sent.
                    if ("front" == idCardSide) {
                        if (!showIDCardFrontResult(result)) return
                        imageView = mBinding.ivFront
                        fileType = 10
                    } else if ("back" == idCardSide) {
                        if (!showIDCardBackResult(result)) return
                        imageView = mBinding.ivBack
                        fileType = 11
                    } else {
                        toast("OCR类型不匹配")
                        return
                    }
                    uploadPresenter.uploadImage(filePath, imageView, fileType)
                } catch (e: Exception) {
                    // Any exception from the checks, the form updates or the upload call ends with
                    // one retry toast, and nothing is uploaded.
                    ToastUtils.showShortToast("识别失败，请重试")
                }
            }
            // Posts to the UI thread before showing the toast and hiding the loading view.
            override fun onError(error: OCRError) {
                hostActivity.runOnUiThread {
                    ToastUtils.showShortToast(error.message)
                    hideLoading(true)
                }
            }
        })
    }

    /**
     * Requires all six front fields; only the name and ID number are copied into the form, while
     * address, gender, birthday and ethnicity reach the bean through frontIDCardResult. A failed
     * check leaves any earlier stored result in place.
     */
    private fun showIDCardFrontResult(result: IDCardResult): Boolean {
        var userName = result.name?.words
        var idNumber = result.idNumber?.words
        var address = result.address?.words
        var gender = result.gender?.words
        val birthday = result.birthday?.words
        val nation = result.ethnic?.words
        //检查身份证正面识别结果
        if (hasNull(userName) || hasNull(idNumber) || hasNull(address) || hasNull(gender) || hasNull(birthday) || hasNull(nation)) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            return false
        }
        mBinding?.etIdCard?.setText(idNumber)
        mBinding?.etName?.setText(userName)
        frontIDCardResult = result
        return true
    }

    /**
     * Nothing goes into the form from the back side; the stored result is read only when nextStep
     * builds the bean.
     */
    private fun showIDCardBackResult(result: IDCardResult): Boolean {
        //检查身份证反面识别结果
        val idIssuingAuthority = result.issueAuthority?.words
        val effectiveDateStart = result.signDate?.words
        val effectiveDateEnd = result.expiryDate?.words
        if (hasNull(idIssuingAuthority) || hasNull(effectiveDateStart) || hasNull(effectiveDateEnd)) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            return false
        }
        backIDCardResult = result
        return true
    }


    /**
     * Reads the fixed bank photo file instead of taking a path, so it relies on the camera having
     * written BANK_FRONT_NAME.
     */
    private fun recBankCard() {
        val param = com.baidu.ocr.sdk.model.BankCardParams()
        val filePath = File(hostActivity.filesDir, BANK_FRONT_NAME).absolutePath
        param.imageFile = File(filePath)

        showLoading(true)
        OCR.getInstance(hostActivity).recognizeBankCard(param, object : OnResultListener<BankCardResult?> {
            override fun onResult(result: BankCardResult?) {
                // 调用成功，返回BankCardResult对象
                hideLoading(true)
                // A null result only hides the loading view and shows no message.
                if (result != null) {
                    // UI展示
                    val bankCardNumber = result.bankCardNumber
                    val bankName = result.bankName
                    if (hasNull(bankCardNumber) || hasNull(bankName)) {
                        ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
                        return
                    }
                    bankResult = result
                    mBinding?.run {
                        // Whitespace is removed, so "6222 0212 3456" becomes "622202123456";
                        // storing it in mBankCardNo before the lookup lets the focus listener
                        // treat it as already looked up.
                        mBankCardNo = bankCardNumber.filter { !it.isWhitespace() }
                        etBankNum.setText(mBankCardNo)
                        uploadPresenter.uploadImage(filePath, ivFrontBank, 12)
                        //根据卡号查询卡信息
                        mPresenter?.getCardInfoByCardNo(mBankCardNo)

                    }
                }
            }

            override fun onError(error: OCRError) {
                hostActivity.runOnUiThread {
                    hideLoading(true)
                    ToastUtils.showShortToast(error.message)
                }
            }
        })
    }

    /**
     * Anything but RESULT_OK, or an empty contentType, is ignored; the three branch strings match
     * those passed from initData.
     */
    private fun parserLastActivityData(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val contentType = data?.getStringExtra("contentType")
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront" == contentType) {
                    val filePath = File(hostActivity.filesDir, ID_CARD_FRONT_NAME).absolutePath
                    recIDCard("front", filePath)
                } else if ("IDCardBack" == contentType) {
                    val filePath = File(hostActivity.filesDir, ID_CARD_BACK_NAME).absolutePath
                    recIDCard("back", filePath)
                } else if ("bankCard" == contentType) {
                    recBankCard()
                }
            }
        }
    }


    //选择经营范围
    private fun initScobusOptionSelect() {
        // One picker instance is created and reused; each call gives it the current lists again,
        // resets the selection to the first item and sets the listener again.
        if (scobusPvOptions == null) {
            scobusPvOptions = OptionsPickerView(hostActivity)
        }
        // 初始化数据
        val items = scobusOptions1Items
        scobusPvOptions?.run {
            setPicker(items)
            setTitle("") // 设置标题
            setCyclic(false) // 设置是否循环滚动
            setSelectOptions(0) // 设置选中的选项

            // 设置选中监听
            setOnoptionsSelectListener { options1, _, _ ->
                val value = items[options1]
                mBinding?.tvNature?.text = value
                // The same index reads the code list, which relies on the two lists being filled
                // in step.
                businessCode = scobusOptions1Codes[options1]
                if (!TextUtils.isEmpty(businessCode)) {
                    shopNamePresenter?.getRandomShopName(businessCode)
                }
            }
        }
    }

    /**
     * Shows the same toast whichever view's upload failed.
     */
    override fun uploadFail(view: View) {
        ToastUtils.showShortToast("上传图片错误，请重新上传")
    }


    //根据卡号查询卡信息
    override fun onCardInfoByCardNo(map: Map<String, String>?) {
        // Missing keys give empty strings, while a null map makes both values null; nextStep later
        // reads bankNo from AuthContext for BANKNO.
        val bankName = map?.let { it["ISSNAM"] ?: "" }
        val bankNo = map?.let { it["BIGBANKNO"] ?: "" }
        AuthContext.getInstance().bankName = bankName
        AuthContext.getInstance().bankNo = bankNo
        mBinding.etBankName.setText(bankName)
    }

    //获取认证信息返回
    override fun onQueryRealSuccess(isReal: Boolean) {
        // An ID that is already registered still goes ahead, but only after the user confirms a
        // dialog that back and outside taps cannot dismiss.
        if (isReal) {
            XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(
                    "提示",
                    "该身份证已注册星河其他产品",
                    null,
                    "确定",
                    { nextStep(true)},
                    null,
                    true
                ).show()

        } else {
            nextStep(true)
        }
    }

    //认证接口返回
    override fun onRealSuccess() {
        // Reached after the real-name submission sent on the second nextStep pass.
        startActivity(Intent(hostActivity, BindDeviceActivity::class.java))
    }

    override fun getLayout(): Int {
        return R.layout.fragment_small_micro
    }

    //商户信息变更经营范围的数据返回
    override fun getScobusSuccess(list: List<Map<String, String>>?) {
        // An empty or null list shows a toast and keeps the earlier lists and picker as they were.
        if (list.isNullOrEmpty()) {
            ToastUtils.showShortToast("经营范围为空")
            return
        }
        // Both lists are cleared and refilled together; entries without SCOBUS or MERTYP get empty
        // strings instead of being dropped, so the indexes stay paired.
        scobusOptions1Items.clear()
        scobusOptions1Codes.clear()
        list.forEach {
            val scobusOptions1Item = it["SCOBUS"] ?: ""
            val scobusOptions1Code = it["MERTYP"] ?: ""
            scobusOptions1Items.add(scobusOptions1Item)
            scobusOptions1Codes.add(scobusOptions1Code)
        }
        initScobusOptionSelect()
        scobusPvOptions?.show()
    }

    override fun getScobusFail(msg: String?) {
        ToastUtils.showShortToast("获取经营范围失败")
    }


    override fun onShopNameSuccess(map: Map<String, String>?) {
        val shopName = map?.get("SHOPNAME") ?: ""
        // An empty or missing name leaves the current shop name as it is.
        if (!TextUtils.isEmpty(shopName)) {
            mBinding?.etShopName?.setText(shopName)
        }
    }

    override fun uploadSuccess(bean: UploadImageBean) {

    }

    /**
     * With isLocation true, finds the province whose AREANAM exactly equals openProvince and asks
     * for its cities with the same flag. With false, it builds the picker and loads cities for the
     * first province.
     */
    override fun getProvincesSuccess(list: List<Map<String, String>>?, isLocation: Boolean) {
        if (isLocation) {
            // An empty list, an empty name or no match all fall through to resetAddress.
            if (!list.isNullOrEmpty() && !TextUtils.isEmpty(openProvince)) {
                for (i in list.indices) {
                    if (openProvince == list[i]["AREANAM"]) {
                        val code = list[i]["AREACOD"] ?: ""
                        areaPresenter?.getCitys(code, true)
                        return
                    }
                }
            }
            resetAddress()
        } else {
            if (list.isNullOrEmpty()) {
                ToastUtils.showShortToast(activity, "省份列表为空")
                return
            }
            val data = ArrayList<NewCityBean>()
            list.forEach {
                val item = NewCityBean()
                item.AREANAM = it["AREANAM"] ?: ""
                item.AREACOD = it["AREACOD"] ?: ""
                data.add(item)
            }
            selectBusinessArea(data)
            // data[0] exists because an empty list returned above; this preloads the second column
            // before the user scrolls.
            areaPresenter?.getCitys(data[0].AREACOD, false)
        }
    }

    /**
     * Second link of both chains: it matches openCity when locating, or fills the picker's city
     * column and then loads areas for the first city.
     */
    override fun getCitySuccess(list: List<Map<String, String>>?, isLocation: Boolean) {
        if (isLocation) {
            if (!list.isNullOrEmpty() && !TextUtils.isEmpty(openCity)) {
                for (i in list.indices) {
                    if (openCity == list[i]["AREANAM"]) {
                        val code = list[i]["AREACOD"] ?: ""
                        areaPresenter?.getAreas(code, true)
                        return
                    }
                }
            }
            resetAddress()
        } else {
            if (list.isNullOrEmpty()) {
                ToastUtils.showShortToast(activity, "城市列表为空")
                return
            }
            val data = ArrayList<NewCityBean>()
            list.forEach {
                val item = NewCityBean()
                item.AREANAM = it["AREANAM"] ?: ""
                item.AREACOD = it["AREACOD"] ?: ""
                data.add(item)
            }
            cityPopup?.setOptions2Data(data)
            // Loading areas for the first city keeps the third column in step with the newly
            // filled city column.
            areaPresenter?.getAreas(data[0].AREACOD, false)
        }
    }

    /**
     * Last link: a located area is shown only when all three names have matched. A manual list
     * only fills the picker's third column.
     */
    override fun getAreaSuccess(list: List<Map<String, String>>?, isLocation: Boolean) {
        if (isLocation) {
            if (!list.isNullOrEmpty() && !TextUtils.isEmpty(openArea)) {
                for (i in list.indices) {
                    if (openArea == list[i]["AREANAM"]) {
                        // Names are joined with single spaces, so province "A", city "B" and area
                        // "C" show as "A B C".
                        mBinding?.tvArea?.text = "${openProvince} ${openCity} ${openArea}"
                        return
                    }
                }
            }
            resetAddress()
        } else {
            if (list.isNullOrEmpty()) {
                ToastUtils.showShortToast(activity, "区县列表为空")
                return
            }
            val data = ArrayList<NewCityBean>()
            list.forEach {
                val item = NewCityBean()
                item.AREANAM = it["AREANAM"] ?: ""
                item.AREACOD = it["AREACOD"] ?: ""
                data.add(item)
            }
            cityPopup?.setOptions3Data(data)
        }
    }


    /**
     * Clears to empty strings, not null, so the bean gets empty open fields unless the picker is
     * used later.
     */
    private fun resetAddress() {
        openProvince = ""
        openCity = ""
        openArea = ""
        mBinding?.tvArea?.text = ""
    }

    override fun onUploadImageSuccess(data: UploadImageBean) {

        // Captures reuse fixed file names, so both caches are skipped and the signature changes on
        // each load; otherwise an older image at the same path could be shown again.
        Glide.with(hostActivity)
            .load(File(data.filePath))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(ObjectKey(System.currentTimeMillis()))
            .skipMemoryCache(true)
            .into(data.imageView)
        // The tag holds the uploaded URL from the latest successful upload for this view.
        data.imageView.tag = data.fileUrl

    }


    /**
     * Builds a new popup each time; picking a province loads its cities and picking a city loads
     * its areas, each with isLocation false, so the callbacks above fill the popup's columns.
     */
    private fun selectBusinessArea(provinces: List<NewCityBean>) {

        cityPopup = NewCityPickerPopup(hostActivity)

        // 配置点击事件
        cityPopup?.run {
            //监听选择了哪个省份
            setOnOptionItemListener1 { _, item ->
                areaPresenter?.getCitys(item.AREACOD, false)
            }
            //监听选择了哪个地级市
            setOnOptionItemListener2 { _, item ->
                areaPresenter?.getAreas(item.AREACOD, false)
            }
            // 设置选择结果
            setOnNewCityListener { p1, p2, p3 ->
                openProvince = p1
                // The final pick replaces any located names, so the bean's open fields match what
                // the area text shows.
                openCity = p2
                openArea = p3
                mBinding?.tvArea?.text = "$p1 $p2 $p3"
            }

            // 设置选项框
            setOptions1Data(provinces)
        }


        // The popup is shown right after its first column is set; the other columns fill as the
        // requests come back.
        XPopup.Builder(hostActivity).asCustom(cityPopup).show()
    }

    /**
     * These names must stay equal to the literal names passed to selectUploadCertificate in
     * initData, since capture writes one and recognition reads the other.
     */
    companion object {

        // 存放身份证正面传输后台照片文件名(后续藉由该文件上传后台)
        private const val ID_CARD_FRONT_NAME = "front_pic.jpg"
        // 存放身份证反面传输后台照片文件名(后续藉由该文件上传后台)
        private const val ID_CARD_BACK_NAME = "back_pic.jpg"
        // 存放银行卡传输后台照片文件名(后续藉由该文件上传后台)
        private const val BANK_FRONT_NAME = "bank_pic.jpg"


    }

}
