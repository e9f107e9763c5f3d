/*
 * Connects the QR-code opening screen to OSS upload and to OpenQRCodeModel. findScobusAll forwards
 * the model's map or its error to the view. upLoadImage passes the caller's type through both the
 * upload and the URL name, so the view can tell which image finished. newMicroMerAuth shows
 * loading, then hides it on success or failure before it notifies the view. Every model call goes
 * through the nullable mModel, so a null model makes these requests do nothing.
 */
package com.ms.smart.presenter

import android.view.View

import com.ms.smart.R
import com.ms.smart.base.BaseApplication
import com.ms.smart.biz.impl.OssBizImpl
import com.ms.smart.biz.inter.IOssBiz
import com.ms.smart.contract.OpenQRCodeContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.OpenQRCodeModel
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.UIUtils

class OpenQRCodePresenter(val view: OpenQRCodeContract.MyView) : OpenQRCodeContract.MyPresenter {
    private val ossBiz by lazy {
        OssBizImpl.getInstance()
    }
    /**
     * The model is built from the same view, so its BaseModel works against the screen this
     * presenter drives.
     */
    private var mModel: OpenQRCodeContract.MyModel? = OpenQRCodeModel(view)

    /**
     * This request calls no showLoading, which matches the model clearing isShowLoading.
     */
    override fun findScobusAll() {
        mModel?.findScobusAll(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.findScobusAll(map)
            }

            override fun onFail(error: String) {
                view.findScobusAllFail(error)
            }
        })
    }

    override fun upLoadImage(localPath: String, data: ByteArray, type: Int, view: View) {
        this.view.showLoading(false)
        ossBiz.ossUpload(data, type, view, object : IOssBiz.OssUploanListener {
            override fun onUploadSuccess() {
                this@OpenQRCodePresenter.view.hideLoading(false)
                // The same type picks the object name, so an upload with type 43 yields the name
                // from getName(43) and passes 43 back to the view.
                val name = OssBizImpl.getName(type)
                val url = "http://merchant-bucket.example/" + SharedPrefsUtil.instance.phone + "/" + UIUtils.getString(R.string.checkVerName) + "/" + name + ".jpeg"
                this@OpenQRCodePresenter.view.upLoadImageSuccess(localPath, url, type)
            }

            override fun onUpLoadFail(view: View) {
                this@OpenQRCodePresenter.view.hideLoading(false)
                ToastUtils.showShortToast(BaseApplication.getContext(), "上传失败，请重试")
            }

            override fun onProgress(progress: Double, view: View) {

            }
        })
    }

    override fun newMicroMerAuth(MYPIC: String, CREDITCARDNO: String, CREDITEXPIRYDATE: String, CREDITCARDPIC: String, SCOBUS: String, CREDITCARDPHONE: String) {
        // Loading is shown before the request, and each callback below hides it.
        view.showLoading(false)
        mModel?.newMicroMerAuth(MYPIC, CREDITCARDNO, CREDITEXPIRYDATE, CREDITCARDPIC, SCOBUS, CREDITCARDPHONE, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.hideLoading(false)
                view.newMicroMerAuth()
            }

            override fun onFail(error: String?) {
                view.hideLoading(false)
                // The title is empty and the possibly-null model error is passed on unchanged as
                // the message.
                view.showError("", error, false)
            }
        })
    }


}
