/*
 * Sends the image URL under IMAGE in a signThePicture ModelTask on the
 * ThreadHelper.getCashedUtil() executor; the model passes false to BaseModel while the task passes
 * true.
 */
package com.ms.smart.model

import com.ms.smart.contract.SignPictureContract
import com.ms.smart.util.ThreadHelper

class SignPictureModel(view: SignPictureContract.View) : BaseModel<SignPictureContract.View>(view, false), SignPictureContract.Model {
    override fun signThePicture(imageUrl: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "signThePicture", true, linkedMapOf("IMAGE" to imageUrl)))
    }
}
