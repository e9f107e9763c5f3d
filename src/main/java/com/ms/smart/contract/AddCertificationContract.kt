/*
 * Declares the view and presenter callbacks for uploading a certification image, with an empty
 * model contract.
 */
package com.ms.smart.contract

import android.view.View

import com.ms.smart.base.BaseViewInterface

object AddCertificationContract {

    interface MyView : BaseViewInterface {
        fun upLoadImageSuccess(localPath: String, url: String)
    }

    interface MyPresenter {
        fun upLoadImage(localPath: String, data: ByteArray, view: View)
    }

    interface MyModel
}
