/*
 * Lets a merchant resubmit only the qualification items named in a stored report status: ID card
 * sides, bank card, three business photos, business scope, shop name and business area. initData
 * splits the comma-separated status from shared preferences and passes each code to showView,
 * which reveals the matching panels. Card photos follow camera, resultLauncher,
 * parserLastActivityData, OCR recognition, then upload. Business photos go straight from the
 * gallery to upload. Scope and area pickers are filled by presenter callbacks. The commit button
 * runs checkInputInfo, fills an UploadMerchantBean from the visible sections and AuthContext URLs,
 * and hands it to the qualification presenter.
 */
package com.ms.smart.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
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
import com.ms.smart.R
import com.ms.smart.bean.NewCityBean
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.bean.UploadMerchantBean
import com.ms.smart.context.AuthContext
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.databinding.ActivityQualificationSupplementBinding
import com.ms.smart.presenter.UploadImagePresenter
import com.ms.smart.presenter.impl.QualificationPresenterImpl
import com.ms.smart.presenter.impl.ReceiverPresenterImpl
import com.ms.smart.presenter.impl.ScobusPresenterImpl
import com.ms.smart.presenter.impl.ShopNamePresenterImpl
import com.ms.smart.presenter.inter.IQualificationPresenter
import com.ms.smart.presenter.inter.IScobusPresenter
import com.ms.smart.presenter.inter.IShopNamePresenter
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.ImageCompressEngine
import com.ms.smart.util.SandboxFileEngine
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.SweetDialogUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.view.NewCityPickerPopup
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IAuth2View
import com.ms.smart.viewInterface.IQualificationView
import com.ms.smart.viewInterface.IReceiverView
import com.ms.smart.viewInterface.IScobusView
import com.ms.smart.viewInterface.IShopNameView
import com.permissionx.guolindev.PermissionX
import java.io.File

/**
 * 类的作用：资质补充 活动窗口
 */
class QualificationSupplementActivity : BaseMvpActivity(), IAuth2View, IQualificationView,
    IScobusView, IReceiverView, IShopNameView, UploadImageContract.View {

    /**
     * Resolves lazily to this activity. Lambdas and anonymous listener objects use it to reach the
     * Activity explicitly.
     */
    private val thisActivity: QualificationSupplementActivity by lazy { this }
    /**
     * Set in onCreate before initView and initData run. Every later access uses !!, so nothing may
     * read it before setContentView.
     */
    private var mBinding: ActivityQualificationSupplementBinding? = null
    /**
     * Filled from the launching intent's "CUSTOMERID" extra, or an empty string when the extra is
     * absent. It is copied unchanged into every submitted bean.
     */
    private var CUSTOMERID: String = ""

    //省 市 县
    private var mProvince: String? = null
    /**
     * Together with mProvince and mArea, set only by the city popup's confirm listener. They are
     * submitted only when tvArea shows text.
     */
    private var mCity: String? = null
    private var mArea: String? = null


    /**
     * sbPresenter, rqPresenter and qualificationPresenter are all created in initData. Click
     * handlers call them null-safely, but the area callbacks use rqPresenter!!, which relies on
     * initData having run.
     */
    private var sbPresenter: IScobusPresenter? = null
    private var rqPresenter: ReceiverPresenterImpl? = null
    private var qualificationPresenter: IQualificationPresenter? = null

    /**
     * Created on the first successful scope load and reused afterwards. Its data is reloaded from
     * scobusOptions1Items each time it is set up.
     */
    private var scobusPvOptions: OptionsPickerView<String>? = null
    private var cityPopup: NewCityPickerPopup? = null
    /**
     * Parallel to scobusOptions1Codes: the same index gives a scope's display text here and its
     * code there. Both lists are cleared and refilled together in getScobusSuccess.
     */
    private val scobusOptions1Items: ArrayList<String> = ArrayList()
    private val scobusOptions1Codes: ArrayList<String> = ArrayList()//对应上面列表
    /**
     * Starts from the "sp_business_code" preference and is replaced when a scope is picked. Shop
     * name refreshes are skipped while it is empty.
     */
    internal var businessCode = ""  //经营范围编码

    /**
     * These three OCR results are stored only after they pass the completeness checks. The commit
     * handler reads name, ID number, dates and card number from them.
     */
    private var frontIDCardResult: IDCardResult? = null
    private var backIDCardResult: IDCardResult? = null
    private var bankResult: BankCardResult? = null

    /**
     * Requests a random shop name for businessCode. The answer comes back through
     * onShopNameSuccess.
     */
    internal var shopNamePresenter: IShopNamePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because every listener it installs dereferences
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_qualification_supplement)
        initView()
        initData()
    }

    /**
     * Clears the six upload URLs held in the shared AuthContext singleton, so values from this
     * screen do not stay behind after it closes.
     */
    override fun onDestroy() {//销毁缓存
        AuthContext.getInstance().urlIdFront = null
        AuthContext.getInstance().urlIdBack = null
        AuthContext.getInstance().urlBankCard = null
        AuthContext.getInstance().urlCashierDesk = null
        AuthContext.getInstance().urlDoor = null
        AuthContext.getInstance().urlStore = null
        super.onDestroy()
    }


    /**
     * 初始化UI界面
     */
    private fun initView() {
        mBinding!!.btnBack.clickDelay {//返回
            finish()
        }

        // The third argument is the content type passed to CameraActivity. parserLastActivityData
        // reads it back from the result and matches these exact strings, so the values must stay
        // in sync.
        mBinding!!.ivFront.clickDelay {//上传身份证正面照片
            selectUploadCertificate(
                mBinding!!.ivFront,
                ID_CARD_FRONT_NAME,
                "IDCardFront"
            )
        }

        mBinding!!.ivBack.clickDelay {//上传身份证反面照片
            selectUploadCertificate(
                mBinding!!.ivBack,
                ID_CARD_BACK_NAME,
                "IDCardBack"
            )
        }

        mBinding!!.ivFrontBank.clickDelay {//上传银行卡正面照片
            selectUploadCertificate(
                mBinding!!.ivFrontBank,
                BANK_FRONT_NAME,
                "bankCard"
            )
        }

        // The integer is passed unchanged as ossType to the upload presenter. Gallery photos skip
        // OCR entirely.
        mBinding!!.ivCashier.clickDelay {//上传收银台照片
            selectUploadImage(mBinding!!.ivCashier, 46)
        }

        mBinding!!.ivDoorstep.clickDelay {//上传门头照片
            selectUploadImage(mBinding!!.ivDoorstep, 33)
        }

        mBinding!!.ivStore.clickDelay {//上传店内环境照片
            selectUploadImage(mBinding!!.ivStore, 34)
        }

        //经营范围
        mBinding!!.tvNature.clickDelay {
            // The scope list arrives in getScobusSuccess, which builds and shows the picker.
            sbPresenter?.getScobusInfo(null)
        }

        //刷新店铺名称
        mBinding!!.ivRefreshShop.clickDelay {
            // When the scope row is visible but nothing has been picked, the user is asked to pick
            // one. When the row is hidden, the check falls through to businessCode, which may
            // still hold the preference value.
            if (TextUtils.isEmpty(
                    mBinding!!.tvNature.text.toString()
                ) && mBinding!!.llNature.visibility == View.VISIBLE
            ) {
                ToastUtils.showShortToast(thisActivity, "请先选择经营范围")
                return@clickDelay
            }

            if (TextUtils.isEmpty(businessCode)) {
                return@clickDelay
            }
            shopNamePresenter?.getRandomShopName(businessCode)
        }

        //经营地区
        mBinding!!.tvArea.clickDelay {
            // Starts the chain in which provinces load first, then cities, then areas, each step
            // triggered by the previous callback.
            rqPresenter?.getProvinces()
        }

        mBinding!!.btnCommit.clickDelay { //提交信息
            // Stops at the first missing required item. checkInputInfo has already shown the
            // matching toast.
            if (!checkInputInfo()) {
                return@clickDelay
            }
            //拼接上传参数 input data
            val bean = UploadMerchantBean()
            bean.customerid = CUSTOMERID

            //身份证照片信息 //正面 + 反面
            if (frontIDCardResult != null && backIDCardResult != null) {
                bean.idpicurl = AuthContext.getInstance().urlIdFront
                bean.setCARDPIC2(AuthContext.getInstance().urlIdBack)

                bean.idnumber = frontIDCardResult!!.idNumber.words
                bean.username = frontIDCardResult!!.name.words
                bean.timelimit =
                    backIDCardResult!!.signDate.toString() + "-" + backIDCardResult!!.expiryDate
            }

            //银行卡信息
            if (bankResult != null) {
                // Spaces in the recognised number are removed, so "1234 5678" becomes "12345678".
                bean.bankcard  = bankResult!!.bankCardNumber.replace(" ", "")
                bean.bankcardfront = AuthContext.getInstance().urlBankCard
            }

            //经营信息图
            if (mBinding!!.llBusinessInfoImage.visibility == View.VISIBLE) {
                bean.cashierdesk = AuthContext.getInstance().urlCashierDesk
                bean.doorhead = AuthContext.getInstance().urlDoor
                bean.store = AuthContext.getInstance().urlStore
            }

            //店铺名字
            if (!TextUtils.isEmpty(mBinding!!.etShopName.text.toString())) {
                bean.nameofshop = mBinding!!.etShopName.text.toString()
            }

            //经营范围
            if (!TextUtils.isEmpty(mBinding!!.tvNature.text.toString())) {
                bean.scobus = mBinding!!.tvNature.text.toString()
            }

            //经营地区
            if (!TextUtils.isEmpty(mBinding!!.tvArea.text.toString())) {
                bean.province = mProvince
                bean.city = mCity
                bean.area = mArea
            }

            // The outcome returns through onCommitSuccess or onCommitFail.
            qualificationPresenter?.uploadMerchantInfo(bean)
        }
    }


    /**
     * 初始化数据
     */
    private fun initData() {
        CUSTOMERID = intent.getStringExtra("CUSTOMERID") ?: ""

        sbPresenter = ScobusPresenterImpl(this)
        rqPresenter = ReceiverPresenterImpl(this)
        qualificationPresenter = QualificationPresenterImpl(this)
        shopNamePresenter = ShopNamePresenterImpl(this)

        // Provides a default scope code, so the shop name refresh works even when the scope row is
        // hidden.
        businessCode = SharedPrefsUtil.getInstance().getStringValue(
            "sp_business_code", ""
        )

        val reportStatus =
            SharedPrefsUtil.getInstance().getStringValue("sp_report_status", "")
        if (!TextUtils.isEmpty(reportStatus)) {
            // For example, "1,4,6" splits into "1", "4" and "6", which reveal the ID card panels,
            // the scope row and the area row. Unknown codes match no branch in showView and are
            // ignored, and repeated codes do no harm.
            val status = reportStatus.split(",")
            for (s in status) {
                showView(s)
            }
        }
    }

    /**
     * 需要补交的数据 会显示出来
     */
    private fun showView(status: String) {
        // Only ever sets panels to VISIBLE and never hides any. The visibility of each panel later
        // decides what checkInputInfo requires and what the commit handler sends.
        when (status) {
            "1" -> {
                mBinding!!.llIdCardTitle.visibility = View.VISIBLE //身份证
                mBinding!!.llIdCardContent.visibility = View.VISIBLE
            }
            "2" -> {
                mBinding!!.llBankTitle.visibility = View.VISIBLE //银行卡
                mBinding!!.llBankContent.visibility = View.VISIBLE
            }
            "3" -> {
                mBinding!!.tvBusinessInfoTitle.visibility = View.VISIBLE  //经营信息图
                mBinding!!.llBusinessInfoImage.visibility = View.VISIBLE
            }
            "4" -> {
                mBinding!!.llNature.visibility = View.VISIBLE //经营范围
            }
            "5" -> {
                mBinding!!.llShopName.visibility = View.VISIBLE //店铺名称
            }
            "6" -> {
                mBinding!!.llArea.visibility = View.VISIBLE //经营地区
            }
        }
    }


    /**
     * 检测 输入信息是否符号
     */
    private fun checkInputInfo(): Boolean {
        //身份照片
        val idFrontPic = AuthContext.getInstance().urlIdFront  //正面
        val idBackPic = AuthContext.getInstance().urlIdBack  //反面
        //银行卡照片
        val bankCardFront = AuthContext.getInstance().urlBankCard
        //经营照片
        val cashierDesk = AuthContext.getInstance().urlCashierDesk  //收银台
        val door = AuthContext.getInstance().urlDoor //门头
        val store = AuthContext.getInstance().urlStore  //店内环境

        // Checks run in a fixed order, and the first failure shows its toast and returns false, so
        // only one message appears at a time. Each requirement applies only while its panel is
        // visible.
        if (hasNull(idFrontPic)
            && mBinding!!.llIdCardContent.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请上传身份证正面照")
            return false
        }
        if (hasNull(idBackPic)
            && mBinding!!.llIdCardContent.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请上传身份证反面照")
            return false
        }
        if (hasNull(bankCardFront)
            && mBinding!!.llBankContent.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请上传银行卡照片")
            return false
        }

        //以下是否显示根据
        if (hasNull(cashierDesk)
            && mBinding!!.llBusinessInfoImage.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请上传收银台照")
            return false
        }

        if (hasNull(door)
            && mBinding!!.llBusinessInfoImage.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请上传门头照")
            return false
        }

        if (hasNull(store)
            && mBinding!!.llBusinessInfoImage.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请上传店内环境照")
            return false
        }

        // Text fields are tested with TextUtils.isEmpty on the displayed text, while uploaded
        // photos are tested with hasNull on the AuthContext values.
        if (TextUtils.isEmpty(mBinding!!.tvNature.text.toString())
            && mBinding!!.llNature.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请选择经营范围")
            return false
        }

        if (TextUtils.isEmpty(mBinding!!.etShopName.text.toString())
            && mBinding!!.llShopName.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请输入店铺名称")
            return false
        }
        if (TextUtils.isEmpty(mBinding!!.tvArea.text.toString())
            && mBinding!!.llArea.visibility == View.VISIBLE
        ) {
            ToastUtils.showShortToast(thisActivity, "请选择经营地区")
            return false
        }
        // Reached only when every visible section has its data.
        return true
    }

    /**
     * 上传证件 正面 反面 银行卡
     */
    private fun selectUploadCertificate(imageView: ImageView, fileName: String, type: String) {
        // Camera and storage access are requested together. The request callback acts only when
        // all are granted and has no branch for denials.
        PermissionX.init(thisActivity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Resets the tag to "". onUploadImageSuccess later replaces it with the
                    // uploaded URL.
                    imageView.tag = ""
                    // The camera writes to a fixed file name in filesDir, so each capture
                    // overwrites the previous one. The result handlers rebuild the same path from
                    // the same constant.
                    val fileMainUrl = File(thisActivity.filesDir, fileName)
                    val intent = Intent(thisActivity, CameraActivity::class.java).apply {
                        putExtra("outputFilePath", fileMainUrl.absolutePath)
                        putExtra("nativeEnable", true)
                        putExtra("nativeEnableManual", true)
                        putExtra("contentType", type)
                    }

                    // Works because resultLauncher is registered as a property initializer, before
                    // the activity starts.
                    resultLauncher.launch(intent)
                }
            }
    }

    /**
     * 上传相册 图片
     */
    private fun selectUploadImage(imageView: ImageView, ossType: Int) {
        // Opens the gallery for a single compressed image. Only the first result is used, and a
        // missing item or null path is skipped without a message.
        PictureSelector.create(thisActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val media = result.getOrNull(0)
                    media?.let {
                        val path = media.availablePath
                        path?.let {
                            imageView.tag = ""
                            // Uploads directly with the caller's ossType. No recognition step runs
                            // for these photos.
                            uploadPresenter.uploadImage(path, imageView, ossType)
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Created on first use, so it is available from both the gallery and the OCR callbacks.
     */
    private val uploadPresenter: UploadImageContract.Presenter by lazy {
        UploadImagePresenter(this)
    }

    /**
     * 返回注册的结果
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Every camera return passes through here, whether or not it succeeded.
            parserLastActivityData(it)
        }


    /**
     * 身份证识别
     *  idCardSide 参数为必选项
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        // Builds the OCR request for one side. idCardSide must be "front" or "back" to match the
        // branches below, and detectDirection is enabled.
        val param = IDCardParams()
        param.imageFile = File(filePath)
        param.idCardSide = idCardSide
        param.detectDirection = true
        param.imageQuality = 20  //压缩

        // The loading indicator is hidden in both onResult and onError.
        showLoading(true)
        // 调用身份证识别服务
        OCR.getInstance(thisActivity).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                hideLoading(true)
                if (null == result) {
                    ToastUtils.showShortToast("返回为空，请重新识别")
                    return
                }
                try {
                    // Each side is uploaded only after its fields pass validation, which also
                    // stores the result for submission. The ossType values 10 and 11 are passed
                    // unchanged.
                    if ("front" == idCardSide) {
                        if (!showIDCardFrontResult(result)) {
                            return
                        }
                        uploadPresenter.uploadImage(filePath, mBinding!!.ivFront, 10)
                    } else if ("back" == idCardSide) {
                        if (!showIDCardBackResult(result)) {
                            return
                        }
                        uploadPresenter.uploadImage(filePath, mBinding!!.ivBack, 11)
                    } else {
                        toast("OCR类型不匹配")
                    }
                }catch (e:Exception){
                    ToastUtils.showShortToast("识别失败，请重试")
                }
            }

            override fun onError(error: OCRError) {
                // Error handling is posted to the UI thread before it shows a toast or touches the
                // loading view.
                thisActivity.runOnUiThread {
                    ToastUtils.showShortToast(error.message)
                    hideLoading(true)
                }
            }
        })
    }

    /**
     * Front side requires all six fields. On failure a toast is shown and frontIDCardResult keeps
     * its earlier value.
     */
    private fun showIDCardFrontResult(result: IDCardResult): Boolean {
        val name = result.name?.getWords()
        val idNumber = result.idNumber?.getWords()
        val address = result.address?.getWords()
        val sex = result.gender?.getWords()
        val birthDay = result.birthday?.getWords()
        val nationality = result.ethnic?.getWords()
        return if (hasNull(name) || hasNull(idNumber) || hasNull(address)
            || hasNull(sex) || hasNull(birthDay) || hasNull(nationality)
        ) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            false
        } else {
            frontIDCardResult = result
            true
        }
    }

    /**
     * Back side requires issuing authority, start date and end date. On failure a toast is shown
     * and backIDCardResult keeps its earlier value.
     */
    private fun showIDCardBackResult(result: IDCardResult): Boolean {
        val issuedBy = result.issueAuthority?.getWords()
        val validityDateStart = result.signDate?.getWords()
        val validityDateEnd = result.expiryDate?.getWords()
        return if (hasNull(issuedBy) || hasNull(validityDateStart) || hasNull(validityDateEnd)) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            false
        } else {
            backIDCardResult = result
            true
        }
    }

    /**
     * 银行卡识别
     */
    private fun recBankCard() {
        val param = BankCardParams()
        // Rebuilds the capture path from BANK_FRONT_NAME, the same file the camera was told to
        // write.
        val filePath = File(thisActivity.filesDir, BANK_FRONT_NAME).absolutePath
        param.imageFile = File(filePath)

        showLoading(true)
        // 调用银行卡识别服务
        OCR.getInstance(thisActivity).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult?) {
                hideLoading(true)
                // A null result returns silently once the loader is hidden.
                if (null == result) {
                    return
                }
                val bankCard = result.bankCardNumber
                val bankName = result.bankName
                if (hasNull(bankCard) || hasNull(bankName)) {
                    ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
                    return
                }
                // Stored before the upload starts, so submission can read the card number. The
                // ossType value 12 is passed unchanged.
                bankResult = result
                uploadPresenter.uploadImage(filePath, mBinding!!.ivFrontBank, 12)
            }

            override fun onError(error: OCRError) {
                thisActivity.runOnUiThread {
                    hideLoading(true)
                    ToastUtils.showShortToast(error.message)
                }
            }
        })
    }


    /**
     * 解析页面返回结果
     */
    private fun parserLastActivityData(result: ActivityResult) {
        // A result other than RESULT_OK, such as a cancelled camera, is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val type: String? = result.data?.getStringExtra("contentType")
            if (TextUtils.isEmpty(type)) {
                return
            }
            // Routes to the matching recogniser by the echoed content type. Any other value does
            // nothing.
            when (type) {
                "IDCardFront" -> {
                    val filePath = File(thisActivity.filesDir, ID_CARD_FRONT_NAME).absolutePath
                    recIDCard("front", filePath)
                }
                "IDCardBack" -> {
                    val filePath = File(thisActivity.filesDir, ID_CARD_BACK_NAME).absolutePath
                    recIDCard("back", filePath)
                }
                "bankCard" -> {
                    recBankCard()
                }
            }
        }
    }

    /**
     * 提交信息成功
     */
    override fun onCommitSuccess() {
        ToastUtils.showShortToast(thisActivity, "提交成功")
        // Closes the screen after a successful commit. onDestroy then clears the stored URLs.
        finish()
    }

    override fun onCommitFail(msg: String) {
        // An empty message shows nothing.
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showShortToast(thisActivity, msg)
        }
    }

    /**
     * submitSuccess, submitBankSuccess and submitBankFail are required by the implemented view
     * interfaces and do nothing here.
     */
    override fun submitSuccess() {

    }

    override fun submitBankSuccess() {

    }

    override fun submitBankFail() {

    }

    /**
     * 初始化经营范围选择器
     */
    private fun initScobusOptionSelect() {
        // The picker is built only once and reused on later loads.
        if (scobusPvOptions == null) {
            scobusPvOptions = OptionsPickerView(this)
        }

        scobusPvOptions!!.apply {
            setPicker(scobusOptions1Items)
            setTitle("")
            setCyclic(false)
            // Each time it is set up, the selection resets to the first item.
            setSelectOptions(0)
            // options1 indexes both parallel lists. Picking a scope also requests a random shop
            // name unless its code is empty.
            setOnoptionsSelectListener { options1, _, _ ->
                //返回的分别是三个级别的选中位置
                val bean = scobusOptions1Items[options1]
                mBinding!!.tvNature.text = bean
                businessCode = scobusOptions1Codes[options1]
                if (TextUtils.isEmpty(businessCode)) {
                    return@setOnoptionsSelectListener
                }
                shopNamePresenter!!.getRandomShopName(businessCode)
            }
        }
    }

    override fun getScobusSuccess(list: List<Map<String, String>>) {
        // An empty list shows a toast and leaves the earlier lists and picker unchanged.
        if (list.isEmpty()) {
            ToastUtils.showShortToast(thisActivity, "经营范围为空")
            return
        }
        scobusOptions1Items.clear()
        scobusOptions1Codes.clear()
        list.indices.forEach { i ->
            val bean: Map<String, String> = list[i]
            val items = bean["SCOBUS"] ?: ""
            // A row without SCOBUS or MERTYP adds "" for that value. Picking such a row sets
            // businessCode to "", which skips the shop name request.
            val codes = bean["MERTYP"] ?: ""
            scobusOptions1Items.add(items)
            scobusOptions1Codes.add(codes)
        }
        initScobusOptionSelect()
        scobusPvOptions!!.show()
    }

    override fun getScobusFail(msg: String) {
        SweetDialogUtil.showError(thisActivity, "操作失败", msg)
    }


    /**
     * 刷新店铺名称成功
     */
    override fun onShopNameSuccess(map: Map<String, String?>) {
        val shopName = map["SHOPNAME"]
        // The shop name field is filled only when the returned SHOPNAME is non-empty.
        if (!TextUtils.isEmpty(shopName)) {
            mBinding!!.etShopName.setText(shopName)
        }
    }


    /**
     * 查询 省份列表成功
     */
    override fun getProvincesSuccess(list: List<Map<String, String>>) {
        if (list.isEmpty()) {
            ToastUtils.showShortToast(thisActivity, "省份列表为空")
            return
        }
        val dataList: ArrayList<NewCityBean> = ArrayList()
        list.indices.forEach { i ->
            val map: Map<String, String> = list[i]
            val item = NewCityBean()
            // Each row must carry both AREANAM and AREACOD, because !! throws on a missing key.
            item.AREANAM = map["AREANAM"]!!
            item.AREACOD = map["AREACOD"]!!
            dataList.add(item)
        }
        selectBusinessArea(dataList)
        // Preloads the first province's cities, so the second column is filled as soon as the
        // popup opens. getCitySuccess then preloads that city's areas in the same way.
        rqPresenter!!.getCitys(dataList[0].AREACOD)
    }

    /**
     * 选择经营地区
     */
    private fun selectBusinessArea(provinces: List<NewCityBean>) {
        // A new popup replaces cityPopup each time provinces load. The city and area callbacks
        // write into whichever popup is current.
        cityPopup = NewCityPickerPopup(this).apply {
            setOnOptionItemListener1 { _, options1Item ->
                rqPresenter!!.getCitys(options1Item.AREACOD)
            }
            setOnOptionItemListener2 { _, options2Item ->
                rqPresenter!!.getAreas(options2Item.AREACOD)
            }
            setOnNewCityListener { province, city, area ->
                mProvince = province
                mCity = city
                mArea = area
                // Shows the chosen names separated by spaces, for example "A B C".
                mBinding!!.tvArea.text = "$province $city $area"
            }
            setOptions1Data(provinces)
        }
        XPopup.Builder(this).asCustom(cityPopup).show()
    }

    /**
     * Uses cityPopup!!, so getProvincesSuccess must already have created the popup.
     */
    override fun getCitySuccess(list: List<Map<String, String>>) {
        if (list.isEmpty()) {
            ToastUtils.showShortToast(thisActivity, "城市列表为空")
            return
        }
        val dataList: ArrayList<NewCityBean> = ArrayList()
        list.indices.forEach { i ->
            val map: Map<String, String> = list[i]
            val item = NewCityBean()
            item.AREANAM = map["AREANAM"]!!
            item.AREACOD = map["AREACOD"]!!
            dataList.add(item)
        }
        cityPopup!!.setOptions2Data(dataList)
        // Loads areas for the first city in the list, keeping the third column in step with the
        // second.
        rqPresenter!!.getAreas(dataList[0].AREACOD)
    }

    override fun getAreaSuccess(list: List<Map<String, String>>) {
        if (list.isEmpty()) {
            ToastUtils.showShortToast(thisActivity, "县区列表为空")
            return
        }
        val dataList: ArrayList<NewCityBean> = ArrayList()
        list.indices.forEach { i ->
            val map: Map<String, String> = list[i]
            val item = NewCityBean()
            item.AREANAM = map["AREANAM"]!!
            item.AREACOD = map["AREACOD"]!!
            dataList.add(item)
        }
        // Fills the third column of the popup created in selectBusinessArea.
        cityPopup!!.setOptions3Data(dataList)
    }

    /**
     * 图片上传成功后显示图片并记录地址
     * @param data
     */
    override fun onUploadImageSuccess(data: UploadImageBean) {
        // Captures always reuse the same file name, so Glide's disk and memory caches are bypassed
        // and a timestamp signature is added. This forces the newly written file to display
        // instead of a cached image.
        Glide.with(thisActivity).load(File(data.filePath))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(ObjectKey(System.currentTimeMillis())).skipMemoryCache(true)
            .into(data.imageView)
        // The tag now holds the uploaded file URL instead of the "" set when the image was picked.
        data.imageView.tag = data.fileUrl
    }

    /**
     * showTip, showProgress and uploadFail are upload view callbacks left empty here.
     */
    override fun showTip(msg: String) {}
    override fun showProgress(progress: Double, view: View) {}
    override fun uploadFail(view: View) {}

    /**
     * The receiver callbacks are required by IReceiverView and are unused here.
     */
    override fun getReceiverSuccess(map: Map<String, String?>) {}
    override fun addReceiverSuccess() {}
    override fun editReceiverSuccess() {}

    /**
     * Returns false. onCreate sets the content view itself through DataBindingUtil.
     */
    override fun isSetContentView(): Boolean {
        return false
    }

    override fun getLayout(): Int {
        return R.layout.activity_qualification_supplement
    }

    /**
     * These fixed file names in filesDir are shared by the camera launch and the recognition
     * steps. Each new capture replaces the previous file.
     */
    companion object {
        //身份证正反面 银行卡正面
        private const val ID_CARD_FRONT_NAME = "front_pic.jpg"
        private const val ID_CARD_BACK_NAME = "back_pic.jpg"
        private const val BANK_FRONT_NAME = "bank_pic.jpg"
    }
}
