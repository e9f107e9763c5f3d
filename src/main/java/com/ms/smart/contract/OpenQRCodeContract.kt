/*
 * Declares the view, presenter and model contracts for the QR-code opening screen: image upload by
 * type, loading the SCOBUS map, and submitting the six-field authorization. The presenter calls
 * the model with a BaseModel.DataSuccess callback and reports to the view through the success or
 * fail methods.
 */
package com.ms.smart.contract

import android.view.View

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

object OpenQRCodeContract {

    interface MyView : BaseViewInterface {
        fun upLoadImageSuccess(localPath: String, url: String, type: Int)

        fun findScobusAll(map: Map<String, String>)

        fun findScobusAllFail(error: String?)

        fun newMicroMerAuth()
    }

    interface MyPresenter {
        fun upLoadImage(localPath: String, data: ByteArray, type: Int, view: View)

        fun findScobusAll()

        /**
         * The six strings are passed unchanged to the model, which adds a result callback.
         */
        fun newMicroMerAuth(MYPIC: String, CREDITCARDNO: String, CREDITEXPIRYDATE: String, CREDITCARDPIC: String, SCOBUS: String, CREDITCARDPHONE: String)
    }


    interface MyModel {

        fun findScobusAll(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)

        fun newMicroMerAuth(MYPIC: String, CREDITCARDNO: String, CREDITEXPIRYDATE: String, CREDITCARDPIC: String, SCOBUS: String, CREDITCARDPHONE: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)

    }
}
