/*
 * Lets a user capture both sides of an identity card, check the recognized fields, and submit the
 * card images with the name and ID number. Tapping a card image asks for permissions and launches
 * CameraActivity. Its result comes back by contentType to recIDCard, which runs recognition and
 * shows the preview. Submit first checks both capture paths and that the entered name and ID match
 * AuthContext, then uploads each image through UploadImagePresenter. Each upload success stores
 * the returned URL in that ImageView's tag, and UpdateIdCardPresenter sends the change only once
 * both tags pass the hasNull check; its success callback closes the screen.
 */
package com.ms.smart.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.ms.smart.R
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.context.AuthContext
import com.ms.smart.contract.UpdateIdCardContract
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.databinding.ActivityUpdateIdCardBinding
import com.ms.smart.presenter.UpdateIdCardPresenter
import com.ms.smart.presenter.UploadImagePresenter
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.view.clickDelay
import com.permissionx.guolindev.PermissionX
import java.io.File

class UpdateIdCardActivity : BaseDataBingDingActivity<ActivityUpdateIdCardBinding>(),
    UpdateIdCardContract.MyView, UploadImageContract.View {
    /**
     * Gives the listener and callback bodies a reference to the activity, since inside the
     * anonymous OnResultListener object this means the listener.
     */
    private val activityRef by lazy { this }
    private val updateIdCardPresenter: UpdateIdCardPresenter by lazy {
        UpdateIdCardPresenter(this)
    }

    private val uploadPresenter: UploadImagePresenter by lazy { UploadImagePresenter(this) }
    /**
     * Set only after showIDCardFrontResult accepts a recognition; backIDCardResult works the same
     * way for the back side.
     */
    private var frontIDCardResult: IDCardResult? = null
    private var backIDCardResult: IDCardResult? = null

    /**
     * Absolute paths of the captured images, empty until CameraActivity returns for that side;
     * they are set before recognition runs, so a failed recognition still leaves the path filled.
     */
    private var frontPath = ""
    private var backPath = ""

    override fun getLayout(): Int = R.layout.activity_update_id_card
    override fun titleBarStr(): String = "补充资质"
    /**
     * Prefills the form from AuthContext, so the submit check compares against these same values
     * unless the user or an OCR result changes the fields.
     */
    override fun initData() {
        mBinding.etName.setText(AuthContext.getInstance().userName)
        mBinding.etIdCard.setText(AuthContext.getInstance().personID)
    }

    override fun initView() {
        mBinding.btnSubmit.setOnClickListener {
            try {
                kotlin.run {
                    // return@setOnClickListener leaves the whole click handler, not just the run
                    // block, so no upload starts when a side is missing.
                    if (hasNull(frontPath) || hasNull(backPath)) {
                        ToastUtils.showShortToast("请将身份证正反面身份证上传完整")
                        return@setOnClickListener
                    }
                    // An OCR result that reads a different name or number overwrites these fields
                    // and is then rejected here.
                    if (AuthContext.getInstance().userName != mBinding.etName.text.toString() || AuthContext.getInstance().personID != mBinding.etIdCard.text.toString()) {
                        ToastUtils.showShortToast("请使用本人身份证信息")
                        return@setOnClickListener
                    }
                    // The two uploads run separately; onUploadImageSuccess is called once per
                    // image and finds its ImageView through the result.
                    uploadPresenter.uploadImage(frontPath, mBinding.ivFront, 59)
                    uploadPresenter.uploadImage(backPath, mBinding.ivBack, 60)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.ivFront.clickDelay {
            selectUploadCertificate(
                mBinding.ivFront,
                ID_CARD_FRONT_NAME,
                "IDCardFront"
            )
        }
        mBinding.ivBack.clickDelay {
            selectUploadCertificate(
                mBinding.ivBack,
                ID_CARD_BACK_NAME,
                "IDCardBack"
            )
        }
    }


    /**
     * filePath is the file name under filesDir that CameraActivity writes to, and idCardSide is
     * sent as contentType so the result can tell which side came back. Nothing happens if any of
     * the three permissions is refused.
     */
    private fun selectUploadCertificate(iv: ImageView, filePath: String, idCardSide: String) {

        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Clears any URL from an earlier upload, so a retaken photo must be uploaded
                    // again before the tag check can pass.
                    iv.setTag("")
                    val file = File(activityRef.getFilesDir(), filePath)
                    val intent = Intent(activityRef, CameraActivity::class.java)
                    intent.putExtra("outputFilePath", file.absolutePath)
                    intent.putExtra("nativeEnable", true)
                    intent.putExtra("nativeEnableManual", true)
                    intent.putExtra("contentType", idCardSide)
                    resultLauncher.launch(intent)
                }
            }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            parserLastActivityData(result)
        }

    /**
     * A canceled capture or an unknown contentType leaves both paths unchanged. The path is
     * rebuilt from the same constant used at launch, so it points at the file CameraActivity
     * wrote.
     */
    private fun parserLastActivityData(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data;//用于判断哪个跳转过来的回调
            val type: String? = data?.getStringExtra("contentType")
            if (!TextUtils.isEmpty(type)) {
                if ("IDCardFront" == type) {
                    frontPath = File(activityRef.filesDir, ID_CARD_FRONT_NAME).absolutePath
                    recIDCard("front", frontPath)
                } else if ("IDCardBack" == type) {
                    backPath = File(activityRef.filesDir, ID_CARD_BACK_NAME).absolutePath
                    recIDCard("back", backPath)
                }
            }
        }
    }

    /**
     * idCardSide here is the OCR side value, "front" or "back", not the contentType strings used
     * for the camera. The loading view shown here is hidden in both the result callback and the
     * error callback.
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
        showLoading(true)
        OCR.getInstance(activityRef)
            .recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
                override fun onResult(result: IDCardResult?) {
                    hideLoading(true)
                    // A null result or a failed field check leaves the previous preview as it was.
                    if (result == null) {
                        ToastUtils.showShortToast("返回为空，请重新识别")
                    } else {
                        try {
                            val iv: ImageView
                            if ("front" == idCardSide) {
                                if (!showIDCardFrontResult(result)) return
                                iv = mBinding.ivFront
                            } else if ("back" == idCardSide) {
                                if (!showIDCardBackResult(result)) return
                                iv = mBinding.ivBack
                            } else {
                                toast("OCR类型不匹配")
                                return
                            }

                            // Each capture of a side reuses the same file name, so disk and memory
                            // caching are off and the signature changes on every load; this stops
                            // Glide from showing the old image.
                            Glide.with(activityRef)
                                .load(File(filePath))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(ObjectKey(System.currentTimeMillis()))
                                .skipMemoryCache(true)
                                .into(iv);
                        } catch (e: Exception) {
                            ToastUtils.showShortToast("识别失败，请重试")
                        }
                    }
                }

                // Posts to the UI thread before showing the toast and hiding the loading view.
                override fun onError(error: OCRError) {
                    activityRef.runOnUiThread {
                        ToastUtils.showShortToast(error.message)
                        hideLoading(true)
                    }

                }
            })
    }


    /**
     * Rejects the photo unless all six front fields were read; on success only the ID number and
     * name go into the form, overwriting what the user typed.
     */
    private fun showIDCardFrontResult(result: IDCardResult): Boolean {
        val name = result.name?.words
        val idNumber = result.idNumber?.words
        val address = result.address?.words
        val sex = result.gender?.words
        val birthday = result.birthday?.words
        val national = result.ethnic?.words
        if (hasNull(name) || hasNull(idNumber) || hasNull(address)//地址
            || hasNull(sex) || hasNull(birthday) || hasNull(national)
        ) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            return false
        }
        mBinding?.etIdCard?.setText(idNumber)
        mBinding?.etName?.setText(name)
        frontIDCardResult = result
        return true

    }

    /**
     * The back side fills no form fields; its three fields are only checked for presence before
     * the result is kept.
     */
    private fun showIDCardBackResult(result: IDCardResult): Boolean {
        val issueAuthority = result.issueAuthority?.words//签发机关
        val signDate = result.signDate?.words//签发日期
        val expiryDate = result.expiryDate?.words//有效期限
        if (hasNull(issueAuthority) || hasNull(signDate) || hasNull(expiryDate)) {
            ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
            return false
        }
        backIDCardResult = result
        return true
    }

    /**
     * Success callback from UpdateIdCardPresenter; the dialog's action closes the screen.
     */
    override fun merIdCardModify() {
        showDialog("修改成功") {
            finish()
        }
    }

    /**
     * Runs once per uploaded image. For example, if the front finishes first, ivFront's tag holds
     * its URL; if ivBack's tag fails the hasNull check, nothing is sent until the back upload sets
     * it and this runs again.
     */
    override fun onUploadImageSuccess(data: UploadImageBean) {
        data.imageView.tag = data.fileUrl
        val certificate = mBinding.ivFront.getTag().toString()
        val idCardCopy = mBinding.ivBack.getTag().toString()
        if (hasNull(certificate) || hasNull(idCardCopy)) return
        updateIdCardPresenter.merIdCardModify(
            certificate, idCardCopy,
            mBinding.etIdCard.text.toString(),
            mBinding.etName.text.toString()
        )
    }

    /**
     * File names under filesDir for the two captures; each new capture of a side replaces its
     * previous file.
     */
    companion object {
        private const val ID_CARD_FRONT_NAME: String = "front_pic.jpg"
        private const val ID_CARD_BACK_NAME: String = "back_pic.jpg"
    }


}
