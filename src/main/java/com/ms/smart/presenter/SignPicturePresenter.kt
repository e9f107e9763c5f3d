/*
 * Requests a signature for an image URL through a model built from the view. On success it returns
 * the resulting map to the view together with the caller's ImageView, which the presenter only
 * carries through. Failures go to the view's exception display.
 */
package com.ms.smart.presenter

import android.widget.ImageView
import com.ms.smart.contract.SignPictureContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.SignPictureModel

/**
 * 描述：签名照片
 */
class SignPicturePresenter constructor(val view: SignPictureContract.View) :
    SignPictureContract.Presenter {

    private var mModel: SignPictureContract.Model? = SignPictureModel(view)

    override fun signThePicture(
     imageUrl: String?,imageView: ImageView
    ) {
        // The ImageView is never sent to the model. The callback object captures it, so it is
        // still available when onSuccess runs.
        mModel?.signThePicture(imageUrl , object :
            BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onSignThePicture(map,imageView)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
