/*
 * Uploads an image in two steps. First the model fetches a signature for the data. Then the
 * returned signUrl and url entries drive the file upload through the same model. Upload success
 * reaches the view as an UploadImageBean, while a failure at either step only shows a short toast
 * and never calls the view.
 */
package com.ms.smart.presenter

import android.widget.ImageView
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.biz.impl.ImageComBizImpl
import com.ms.smart.biz.inter.IImageCompBiz
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.UploadImageModel
import com.ms.smart.util.ToastUtils

class UploadImagePresenter constructor(val view: UploadImageContract.View) :
    UploadImageContract.Presenter {

    private var imageCompBiz: IImageCompBiz = ImageComBizImpl()
    private var mModel: UploadImageContract.Model? = UploadImageModel(view)

    override fun uploadImage(data: Any, imageView: ImageView, type: Int) {
        mModel?.getSignature(data, imageView, type, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                try {
                    // A missing key yields a null argument, which uploadFile accepts. An exception
                    // thrown while starting the upload is printed and swallowed, so the view then
                    // gets no callback and no toast.
                    uploadFile(map["signUrl"], map["url"], data, imageView, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onFail(error: String?) {
                ToastUtils.showShortToast(error)
            }
        })
    }

    override fun uploadFile(
        signUrl: String?,
        url: String?,
        data: Any,
        imageView: ImageView,
        type: Int
    ) {
        mModel?.uploadFile(
            signUrl, url, data, imageView, type,
            object : UploadImageContract.UploadListener {
                override fun onUploadFail(message: String) {
                    ToastUtils.showShortToast(message)
                }

                override fun onUploadSuccess(data: UploadImageBean) {
                    view.onUploadImageSuccess(data)
                }
            })
    }

}
