/*
 * Declares image upload interfaces where the data is typed Any, and an ImageView and an Int type
 * accompany every call. Presenter.uploadImage takes no URLs, while uploadFile also takes a
 * nullable signUrl and url.
 */
package com.ms.smart.contract

import android.widget.ImageView
import com.ms.smart.base.BaseViewInterface
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.model.BaseModel

/**
 * 上传图片
 */
class UploadImageContract {
    interface Model {
        fun getSignature(data: Any, imageView: ImageView, type: Int, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        /**
         * Unlike getSignature, this reports through UploadListener rather than DataSuccess.
         */
        fun uploadFile(signUrl: String?, url: String?, data: Any, imageView: ImageView, type: Int, listener: UploadImageContract.UploadListener)
    }

    interface View : BaseViewInterface {
        fun onUploadImageSuccess(data: UploadImageBean)
    }

    interface Presenter {
        fun uploadImage(data: Any, imageView: ImageView, type: Int)
        fun uploadFile(signUrl: String?, url: String?, data: Any, imageView: ImageView, type: Int)
    }

    /**
     * Success yields an UploadImageBean that matches View.onUploadImageSuccess, and failure yields
     * only a message string.
     */
    interface UploadListener {
        fun onUploadSuccess(data: UploadImageBean)
        fun onUploadFail(message: String)
    }
}
