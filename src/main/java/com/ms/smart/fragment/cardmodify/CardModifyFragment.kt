/*
 * Drives a screen for replacing the user's bank card. Tapping the card image asks for permissions
 * and opens CameraActivity through resultLauncher. On return, parserLastActivityData starts card
 * recognition, which sets bankPath, fills the card number and shows the photo. The bank choice
 * arrives by EventBus and is kept in the shared AuthContext fields, which are cleared each time
 * the screen opens. Submit checks the inputs and calls presenter.mofifyCard. Its success callback
 * stores whether review is needed and uploads the photo, and a successful upload shows a confirm
 * dialog that closes the host activity.
 */
package com.ms.smart.fragment.cardmodify

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.ms.smart.R
import com.ms.smart.base.BaseDataBingDingFragment
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.context.AuthContext
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.databinding.FragmentCardModifyBinding
import com.ms.smart.event.BankSelectedEvent
import com.ms.smart.event.BranchSelectedEvent
import com.ms.smart.event.ToBankSearchEvent
import com.ms.smart.presenter.UploadImagePresenter
import com.ms.smart.presenter.impl.CardModifyPresenterImpl
import com.ms.smart.util.KeyBoardUtils
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IAuth2View
import com.ms.smart.viewInterface.ICardMofifyView
import com.permissionx.guolindev.PermissionX
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the view for both the card-modify presenter and the image-upload presenter; only some of
 * the interface callbacks have bodies.
 */
class CardModifyFragment : BaseDataBingDingFragment<FragmentCardModifyBinding>(), ICardMofifyView,
    IAuth2View, UploadImageContract.View {

    companion object {
        private const val BANK_FRONT_NAME = "bank_pic.jpg"
    }

    /**
     * requireActivity throws if the fragment is not attached, so the first use must come after
     * attachment.
     */
    private val hostActivity: FragmentActivity by lazy {
        requireActivity()
    }
    /**
     * Written when the modify request succeeds and read when the upload succeeds, to pick the
     * final message.
     */
    private var isNeedCheck: Boolean = false

    /**
     * Stays empty until recognition runs; submit refuses to proceed while hasNull reports it.
     */
    var bankPath = ""
    internal val presenter: CardModifyPresenterImpl by lazy {
        CardModifyPresenterImpl(this)
    }
    private val uploadPresenter: UploadImageContract.Presenter by lazy {
        UploadImagePresenter(this)
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            parserLastActivityData(it)
        }

    override fun initData() {
        mBinding?.apply {
            // The "bankCard" type is passed to the camera and read back from the result to choose
            // recognition.
            ivFrontBank.clickDelay {
                selectUploadCertificate(ivFrontBank, BANK_FRONT_NAME, "bankCard")
            }
            //银行
            viewBank.clickDelay {
                KeyBoardUtils.hideSoftInput(mActivity)
                // Only posts the request; this fragment has no subscriber for ToBankSearchEvent.
                EventBus.getDefault().post(ToBankSearchEvent())
            }
            btSubmit.clickDelay {
                val cardno = etCardno.text.toString()
                val phone = etPhone.text.toString()
                // Checks run in order: photo, card number, bank, phone; the first failure shows a
                // toast and stops the submit.
                if (hasNull(bankPath)) {
                    toast("请把银行卡照片上传完善")
                    return@clickDelay
                }
                if (TextUtils.isEmpty(cardno)) {
                    toast("请输入储蓄卡卡号")
                    return@clickDelay
                }
                // All three AuthContext fields must be set; the bank text shown in tvBank is not
                // checked.
                if (TextUtils.isEmpty(AuthContext.getInstance().bankName) || TextUtils.isEmpty(
                        AuthContext.getInstance().bankNo
                    ) || TextUtils.isEmpty(AuthContext.getInstance().bankCode)
                ) {
                    toast("请选择开户银行")
                    return@clickDelay
                }

                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号")
                    return@clickDelay
                }
                presenter.mofifyCard(phone, cardno, false)
            }
        }
        // Runs on every entry, so a bank chosen on an earlier visit cannot pass the bank check;
        // getInfo later answers through showUserInfo.
        clearData()
        presenter.getInfo()
    }

    /**
     * 开户行数据每次进入页面时清空
     */
    private fun clearData() {
        AuthContext.getInstance().bankName = ""
        AuthContext.getInstance().bankNo = ""
        AuthContext.getInstance().bankCode = ""
    }

    override fun showUserInfo(name: String, personID: String) {
        mBinding?.apply {
            tvHint.text = "请修改${name}个人名下的银行卡信息"
            tvName.text = name
            // The ID is shown masked; see getShieldPersonId.
            tvPersonId.text = getShieldPersonId(personID)
        }
    }

    override fun showModifySuccess(map: MutableMap<String, String>) {
        // Only the exact string "1" turns review on; a missing key gives false.
        isNeedCheck = "1" == map["DATA"]
        // The photo is uploaded only after the modify call succeeds; mBinding!! throws if the view
        // is already gone.
        uploadPresenter.uploadImage(bankPath, mBinding!!.ivFrontBank, 0x2C)
    }

    override fun submitSuccess() {

    }

    override fun submitBankSuccess() {
    }

    /**
     * 接收选中的银行
     */
    @Subscribe
    fun onMessageEvent(event: BankSelectedEvent) {
        // Updates only the label; the AuthContext fields checked on submit are not set here.
        mBinding?.tvBank?.text = event.showName
    }

    @Subscribe
    fun onMessageEvent(event: BranchSelectedEvent) {
    }

    override fun submitBankFail() {
    }

    override fun getCodeSuccess() {
    }

    override fun showProgress(progress: Double, view: View) {
    }

    override fun uploadFail(view: View) {
    }

    override fun onUploadImageSuccess(data: UploadImageBean) {
        val msg =
            if (isNeedCheck) {
                "提交成功，请等待审核"
            } else {
                "银行卡修改成功"
            }
        // Back and outside touches cannot close the dialog, so the confirm button is the only way
        // to finish the host activity.
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.NoAnimation)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm("提示", msg, null, "确定", {
                hostActivity.finish()
            }, null, true)
            .show()
    }

    override fun showTip(msg: String) {
    }


    /**
     * 身份证号只显示前6位和后4位，中间用*遮挡
     */
    private fun getShieldPersonId(personId: String): String {
        // An ID of 10 or fewer characters comes back unmasked. An 18-character ID keeps its first
        // 6 and last 4 characters, with 8 asterisks between them.
        if (personId.length <= 10) {
            return personId
        }
        val length = personId.length
        val firstSix = personId.substring(0, 6)
        val lastFour = personId.substring(length - 4)
        val stringBuilder = StringBuilder()
        for (i in 0 until length - 10) {
            stringBuilder.append("*")
        }
        return firstSix + stringBuilder.toString() + lastFour
    }

    override fun getProvincesSuccess(list: List<Map<String, String>>) {
    }

    override fun getCitySuccess(list: List<Map<String, String>>) {
    }

    private fun selectUploadCertificate(imageView: ImageView, name: String, type: String) {
        //拍摄或者从相册选择
        PermissionX.init(hostActivity).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                // If any permission is denied, nothing happens and no message is shown.
                imageView.tag = ""
                // The file name is fixed and lives in internal storage, so each capture overwrites
                // the last one.
                val fileSrc = File(hostActivity.filesDir, name)
                val intent = Intent(hostActivity, CameraActivity::class.java)
                intent.putExtra("outputFilePath", fileSrc.absolutePath)
                intent.putExtra("nativeEnable", true)
                intent.putExtra("nativeEnableManual", true)
                intent.putExtra("contentType", type)
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * 银行卡识别
     */
    private fun recBankCard() {
        val param = BankCardParams()
        // bankPath is set before recognition, so even a failed or blurry result leaves the photo
        // check on submit satisfied.
        bankPath = File(hostActivity.filesDir, BANK_FRONT_NAME).absolutePath
        param.imageFile = File(bankPath)
        showLoading(true)
        // 调用银行卡识别服务
        OCR.getInstance(hostActivity).recognizeBankCard(param, object :
            OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult?) {
                // Unlike onError, this hides the loading indicator without switching to the UI
                // thread.
                hideLoading(true)
                result?.apply {
                    // Both the number and the bank name must be present, although only the number
                    // is used.
                    if (hasNull(bankCardNumber) || hasNull(bankName)) {
                        ToastUtils.showShortToast("识别照片比较模糊，请重新识别")
                        return
                    }
                    mBinding?.apply {
                        // Strips spaces, so "6222 0000 1111" becomes "622200001111".
                        etCardno.setText(bankCardNumber.filterNot { it.isWhitespace() })
                        // The same file path is reused on every capture, so disk cache, memory
                        // cache and a stable cache key are all bypassed; otherwise Glide could
                        // show the previous photo.
                        Glide.with(hostActivity)
                            .load(File(bankPath))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .signature(ObjectKey(System.currentTimeMillis()))
                            .skipMemoryCache(true)
                            .into(ivFrontBank)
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
     * 解析照相后或者从相册返回的数据
     */
    private fun parserLastActivityData(result: ActivityResult) {
        // Cancelled results and any content type other than "bankCard" are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val type = result.data?.getStringExtra("contentType")
            if (!TextUtils.isEmpty(type)) {
                when (type) {
                    "bankCard" -> {
                        recBankCard()
                    }
                }
            }
        }
    }

    override fun getLayout() = R.layout.fragment_card_modify


    override fun isUseEventBus() = true

}
