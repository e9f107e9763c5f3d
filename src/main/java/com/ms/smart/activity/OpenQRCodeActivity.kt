/*
 * Collects the data for a QR-code opening request: it fills the ID number and name from
 * DataContext, loads business scopes through the presenter, takes two photos and a card expiry
 * date, and submits everything with newMicroMerAuth. Each photo goes from the gallery or the
 * card-scan camera to a compressed bitmap and then to mPresenter.upLoadImage. The presenter
 * answers through upLoadImageSuccess, which stores the returned URL by type code 57 or 58.
 * Submission needs both URLs, so both uploads must have called back first, and the scope picker
 * only has entries after findScobusAll has filled strList.
 */
package com.ms.smart.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.ms.smart.R
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.bean.SCOBUSBean
import com.ms.smart.context.DataContext
import com.ms.smart.contract.OpenQRCodeContract
import com.ms.smart.databinding.ActivityOpenQrcodeBinding
import com.ms.smart.presenter.OpenQRCodePresenter
import com.ms.smart.service.RecognizeService
import com.ms.smart.util.FileUtils
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.ImageUtils
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.UIUtils
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.ZftUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class OpenQRCodeActivity : BaseDataBingDingActivity<ActivityOpenQrcodeBinding>(),OpenQRCodeContract.MyView{

    /**
     * Both photo fields hold the URL passed to upLoadImageSuccess, not a local path; they stay
     * empty until an upload of that type succeeds, and btnSure refuses to submit while either is
     * empty.
     */
    private var MYPIC: String = "" // 【手持身份证正面】照片地址(类型57)
    private var CREDITCARDPIC: String = "" // 【信用卡】照片地址(类型58)

    override fun getLayout(): Int {
        return R.layout.activity_open_qrcode;
    }

    override fun titleBarStr(): String {
        return "开通二维码";
    }

    /**
     * Built on first access and then reused, so every handler and callback in this activity talks
     * to the same presenter instance.
     */
    internal val mPresenter: OpenQRCodeContract.MyPresenter by lazy {
        OpenQRCodePresenter(this)
    }

    /**
     * The reply to this request arrives in findScobusAll on success or findScobusAllFail on error.
     */
    override fun initData() {
        showProgress()
        mPresenter.findScobusAll()
    }

    /**
     * Business-scope names for the tvSelectType list; it is only filled by findScobusAll, so the
     * list is empty until that reply has arrived.
     */
    private val strList = arrayListOf<String>()

    override fun initView() {
        mBinding.apply {
            tvIdCard.text = DataContext.getInstance().personID
            tvName.text = DataContext.getInstance().accountName
            tvSelectTime.setOnClickListener { //选择有效期
                val pickerView = TimePickerPopup(this@OpenQRCodeActivity)
                    .setYearRange(1901, 2999)
                    .setTimePickerListener(object : TimePickerListener {
                        override fun onTimeChanged(date: Date?) {
                        }

                        override fun onTimeConfirm(date: Date, view: View?) {
                            tvTime.text = date.time.toDateStr("MM/yy")
                        }
                    })
                XPopup.Builder(this@OpenQRCodeActivity)
                    .asCustom(pickerView)
                    .show()
            }

            ivShouChi.setOnClickListener { //手持身份证正面照片
                PictureSelector.create(this@OpenQRCodeActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .isDisplayCamera(true)
                    .setMaxSelectNum(1)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) { // 结果回调
                            // With nothing selected the handler returns and no upload starts.
                            if (result.isEmpty()) return
                            var filePath: String? = null
                            // On API 29 and above realPath is read, below it path; if the chosen
                            // one is null the let block is skipped and nothing is uploaded.
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                    //大于等于29的处理方法
                                    filePath = result[0]?.realPath
                                }
                                else -> {
                                    //小于的处理方法
                                    filePath = result[0]?.path
                                }
                            }
                            // The bitmap is passed to compressByQualityBytes with the byte limit
                            // 300 * 1024 = 307200, and the local path is sent along so
                            // upLoadImageSuccess can preview the file.
                            filePath?.let { it ->
                                val compressBitmap = ImageUtils.compressByQualityBytes(
                                    ZftUtils.getFileToBitmap(File(it)),
                                    (300 * 1024).toLong(), false
                                )
                                // Type 57 makes upLoadImageSuccess store the URL in MYPIC and show
                                // the file in ivShouChi.
                                mPresenter.upLoadImage(it, compressBitmap, 57, ivShouChi)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
            }
            // Same flow as ivShouChi but with type 58; the card scan in onActivityResult also
            // uploads as type 58, so whichever of the two succeeds last sets CREDITCARDPIC.
            ivCard.setOnClickListener {// 信用卡照片
                PictureSelector.create(this@OpenQRCodeActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isDisplayCamera(true)
                    .setMaxSelectNum(1)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) { // 结果回调
                            if (result.isEmpty()) return
                            var filePath: String? = null
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                    //大于等于29的处理方法
                                    filePath = result[0]?.realPath
                                }
                                else -> {
                                    //小于的处理方法
                                    filePath = result[0]?.path
                                }
                            }
                            filePath?.let { it ->
                                val compressBitmap = ImageUtils.compressByQualityBytes(
                                    ZftUtils.getFileToBitmap(File(it)),
                                    (300 * 1024).toLong(), false
                                )
                                mPresenter.upLoadImage(it, compressBitmap, 58, ivCard)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
            }
            ivScan.setOnClickListener { //扫描识别信用卡
                // The camera writes its image to the file from FileUtils.getSaveFile, and
                // onActivityResult reads the same call's path, so both places must ask for the
                // file the same way.
                val intent = Intent(this@OpenQRCodeActivity, CameraActivity::class.java)
                intent.putExtra(
                    "outputFilePath",
                    FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath()
                )
                intent.putExtra(
                    "contentType",
                    "bankCard"
                )
                // Request code 111 is the one matched in onActivityResult.
                startActivityForResult(intent, 111)
            }
            tvSelectType.setOnClickListener {

                val display = window?.windowManager?.defaultDisplay
                val point = Point()
                display?.getSize(point)
                // The list is capped at 60% of the display height, e.g. a 2000-pixel-tall display
                // gives a maximum of 1200.
                val height: Int = (point.y * 0.6).toInt()
                //选择经营范围
                XPopup.Builder(this@OpenQRCodeActivity)
                    .maxHeight(height)
                    .asBottomList(
                        "选择经营范围",
                        strList.toTypedArray()
                    ) { position, flag ->
                        mBinding.tvType.text = strList[position]
                    }
                    .show()
            }
            // Checks run in this order and only the first missing item is reported; the request is
            // sent only when all six values are non-empty.
            btnSure.setOnClickListener {
                val strBankCard = etCardNum.text.toString() // 信用卡卡号
                // The slash is removed before sending, so "03/27" becomes "0327".
                val validPeriod = tvTime.text.toString().replace("/", "") // 有效期
                val business = tvType.text.toString()
                val phone = etPhone.text.toString()
                when {
                    TextUtils.isEmpty(strBankCard) -> {
                        ToastUtils.showShortToast("请填写信用卡卡号")
                    }
                    TextUtils.isEmpty(validPeriod) -> {
                        ToastUtils.showShortToast("请填写信用卡有效期")
                    }

                    TextUtils.isEmpty(phone) -> {
                        ToastUtils.showShortToast("请输入信用卡预留手机号")
                    }
                    TextUtils.isEmpty(business) -> {
                        ToastUtils.showShortToast("请选择经营范围")
                    }
                    TextUtils.isEmpty(MYPIC) -> {
                        ToastUtils.showShortToast("请上传手持身份证正面照片")
                    }
                    TextUtils.isEmpty(CREDITCARDPIC) -> {
                        ToastUtils.showShortToast("请上传信用卡照片")
                    }
                    else -> {
                        // The photo arguments are the uploaded URLs, not local paths; success
                        // comes back through newMicroMerAuth().
                        mPresenter.newMicroMerAuth(
                            MYPIC,
                            strBankCard,
                            validPeriod,
                            CREDITCARDPIC,
                            business,
                            phone
                        )
                    }
                }

            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the scan started with code 111 is handled; a cancelled
        // scan does nothing.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Same path that was handed to CameraActivity as outputFilePath.
            val filePath = FileUtils.getSaveFile(UIUtils.getContext()).getAbsolutePath()
            //提取返回值
            RecognizeService.recBankCard(this, filePath, object : RecognizeService.ServiceListener {
                override fun onResult(result: String) {

                }

                override fun onResult(result: BankCardResult, imageFile: File) {
                    // Both the number and the bank name must be recognised, otherwise the user is
                    // asked to scan again and no field is filled.
                    if (TextUtils.isEmpty(result.bankCardNumber) || TextUtils.isEmpty(result.bankName)) {
                        ToastUtils.showShortToast(this@OpenQRCodeActivity, "识别照片比较模糊，请重新识别")
                        return
                    }
                    val jsonRes = result.jsonRes
                    // If jsonRes or its result key is missing the handler stops here, before the
                    // card number or photo are set, even though the number was recognised.
                    if (TextUtils.isEmpty(jsonRes)) return
                    val jsonObject = JSONObject(jsonRes)
                    val strJson = if (!jsonObject.isNull("result")) {
                        jsonObject.getString("result")
                    } else ""
                    if (TextUtils.isEmpty(strJson)) return
                    val jsonResult = JSONObject(strJson)
                    // A null valid_date gives an empty string, which clears tvTime and makes the
                    // expiry check on submit fail until a date is picked.
                    val valid_date = if (!jsonResult.isNull("valid_date")) {
                        jsonResult.getString("valid_date")
                    } else ""
                    mBinding.tvTime.text = valid_date //有效期
                    // Spaces are stripped from the recognised number, e.g. "1234 5678" becomes
                    // "12345678".
                    mBinding.etCardNum.setText(result.bankCardNumber.replace(" ", "")) //填写银行卡卡号
                    //开始上传识别的信用卡照片
                    val compressBitmap = ImageUtils.compressByQualityBytes(
                        ZftUtils.getFileToBitmap(File(filePath)),
                        (300 * 1024).toLong(), false
                    )
                    // The scanned image is uploaded as type 58, so it also becomes CREDITCARDPIC
                    // and replaces the ivCard preview.
                    mPresenter.upLoadImage(filePath, compressBitmap, 58, mBinding.ivCard)
                }

                override fun onError(result: String) {
                    showDialog("识别失败,请重新识别")
                }
            })
        }
    }

    /**
     * Retrying after a failed load repeats the same request initData makes.
     */
    override fun onErrorRefresh() {
        super.onErrorRefresh()
        showProgress()
        mPresenter.findScobusAll()
    }

    /**
     * 时间戳 转 指定格式的时间字符串
     */
    fun Long.toDateStr(pattern: String = "MM/yy"): String {
        // A new SimpleDateFormat is built on each call, using the device's default locale and time
        // zone.
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(Date(this))
    }

    /**
     * The XML string under map["result"] is parsed into SCOBUSBean items from TRANDETAIL elements,
     * and each item's scobus name is appended to strList.
     */
    override fun findScobusAll(map: Map<String, String>) {
        showSuccess()
        val list = XmlHelper.getInstance()
            .getList(SCOBUSBean::class.java, map["result"], "TRANDETAIL")
        list.forEach { item ->
            strList.add(item.scobus)
        }
    }

    override fun findScobusAllFail(error: String?) {
        showFail(error)
    }

    /**
     * The local file is shown with Glide while only the URL is kept for submission; a type other
     * than 57 or 58 changes nothing.
     */
    override fun upLoadImageSuccess(localPath: String, url: String, type: Int) {// 上传图片成功后回调，返回图片地址
        val file = File(localPath)
        when (type) {
            57 -> {
                MYPIC = url
                Glide.with(this@OpenQRCodeActivity)
                    .load(file)
                    .into(mBinding.ivShouChi)
            }

            58 -> {
                CREDITCARDPIC = url

                Glide.with(this@OpenQRCodeActivity)
                    .load(file)
                    .into(mBinding.ivCard)
            }
        }

    }

    /**
     * Called after the presenter accepts the request; the dialog's callback finishes the activity.
     */
    override fun newMicroMerAuth() {
        showDialog(
            "您的信息已上报成功，请耐心等待审核通过"
        ) {
            finish()
        }
    }
}
