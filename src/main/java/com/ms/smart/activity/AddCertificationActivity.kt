/*
 * Lets the user pick or take one picture by tapping ivBankBack, compresses it and passes it to the
 * presenter for upload. When the presenter reports success through upLoadImageSuccess, the picked
 * local file is shown in that same view. The presenter is built lazily with this activity as its
 * view, so it exists only once an image has been picked.
 */
package com.ms.smart.activity

import android.content.pm.ActivityInfo
import android.os.Build
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.ms.smart.R
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.contract.AddCertificationContract
import com.ms.smart.databinding.ActivityAddCertificationBinding
import com.ms.smart.presenter.AddCertificationPresenter
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.ImageUtils
import com.ms.smart.util.ZftUtils
import java.io.File

class  AddCertificationActivity : BaseDataBingDingActivity<ActivityAddCertificationBinding?>(),
    AddCertificationContract.MyView {
    /**
     * Created on first access, which happens only inside the selection callback.
     */
    private val myPresenter: AddCertificationPresenter by lazy {
        AddCertificationPresenter(this)
    }

    override fun getLayout(): Int {
        return R.layout.activity_add_certification
    }

    override fun initView() {
        val activity = this
        mBinding!!.ivBankBack.setOnClickListener {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isCamera(true)
                .maxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        // With maxSelectNum(1), only result[0] is ever read, and an empty result
                        // ends the callback without uploading.
                        if (result.isEmpty()) {
                            return
                        }
                        // On API 29 (Q) and up, androidQToPath is read instead of path; if either
                        // is null, no upload starts.
                        val imagPath: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            result[0]?.androidQToPath
                        } else {
                            result[0]?.path
                        }
                        if (imagPath != null) {
                            val corpBitmap = ZftUtils.getFileToBitmap(File(imagPath))
                            // The size limit passed here works out to 300 * 1024 = 307,200 bytes.
                            val compressBytes = ImageUtils.compressByQualityBytes(
                                corpBitmap,
                                300 * 1024.toLong(),
                                false
                            )
                            // The presenter gets the local path along with the compressed bytes,
                            // and the path comes back in upLoadImageSuccess.
                            myPresenter.upLoadImage(imagPath, compressBytes, mBinding!!.ivBankBack)
                        }
                    }

                    override fun onCancel() {

                    }
                })
        }
    }

    override fun initData() {

    }

    override fun titleBarStr(): String {
        return "补充资质"
    }


    /**
     * Shows the picked file from local storage in ivBankBack, the same view the user tapped.
     */
    override fun upLoadImageSuccess(localPath: String, url: String) {
        Glide.with(this)
            .load(File(localPath)).into(mBinding!!.ivBankBack)
    }
}
