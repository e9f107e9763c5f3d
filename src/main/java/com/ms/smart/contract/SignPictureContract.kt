/*
 * Declares interfaces for fetching a signed picture. The Presenter takes the ImageView along with
 * the URL, while the Model takes only the URL and a callback. onSignThePicture receives both a
 * nullable result map and an ImageView.
 */
package com.ms.smart.contract

import android.widget.ImageView
import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 获取签名图片
 */
class SignPictureContract {
    interface Model {
        fun signThePicture(imageUrl: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

    interface View : BaseViewInterface {
        fun onSignThePicture(data: Map<String, String>?, imageView: ImageView)
    }

    interface Presenter {
        fun signThePicture(imageUrl: String?, imageView: ImageView)
    }
}
