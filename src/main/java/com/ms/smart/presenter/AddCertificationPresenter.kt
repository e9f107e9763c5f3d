/*
 * Uploads one certification image and hands its URL to the view. The presenter shows loading and
 * calls OssBizImpl.ossUpload with type 43. On success it hides loading, builds the JPEG URL and
 * calls upLoadImageSuccess. On failure it hides loading and shows a toast.
 */
package com.ms.smart.presenter

import android.view.View

import com.ms.smart.R
import com.ms.smart.base.BaseApplication
import com.ms.smart.biz.impl.OssBizImpl
import com.ms.smart.biz.inter.IOssBiz
import com.ms.smart.contract.AddCertificationContract
import com.ms.smart.model.AddCertificationModel
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.UIUtils

class AddCertificationPresenter(val view: AddCertificationContract.MyView) : AddCertificationContract.MyPresenter {

    private var myModel: AddCertificationContract.MyModel = AddCertificationModel(view)
    private val ossBiz by lazy {
        OssBizImpl.getInstance()
    }

    override fun upLoadImage(localPath: String, data: ByteArray, view: View) {
        this.view.showLoading(false)
        // 43 is the upload type for certification images
        ossBiz.ossUpload(data, 43, view, object : IOssBiz.OssUploanListener {
            override fun onUploadSuccess() {
                this@AddCertificationPresenter.view.hideLoading(false)
                val name = OssBizImpl.getName(43)
                // The URL is built from the stored phone, the checkVerName string and the name
                // that OssBizImpl.getName gives for type 43.
                val url = "http://merchant-bucket.example/" + SharedPrefsUtil.instance.phone + "/" + UIUtils.getString(R.string.checkVerName) + "/" + name + ".jpeg"
                this@AddCertificationPresenter.view.upLoadImageSuccess(localPath, url)
            }

            override fun onUpLoadFail(view: View) {
                // Loading is hidden on both outcomes, so a failed upload does not leave it
                // showing.
                this@AddCertificationPresenter.view.hideLoading(false)
                ToastUtils.showShortToast(BaseApplication.getContext(), "上传失败，请重试")
            }

            override fun onProgress(progress: Double, view: View) {

            }
        })
    }
}
