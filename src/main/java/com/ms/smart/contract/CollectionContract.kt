/*
 * Declares a passive code scan that takes amount and authCode as strings. onPassiveScanCode takes
 * no arguments, so no part of the Model's result map reaches the View through it.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class CollectionContract {

    interface View : BaseViewInterface {
        fun onPassiveScanCode()
    }

    interface Presenter {
        fun passiveScanCode(amount: String, authCode: String)
    }

    interface Model{
        fun passiveScanCode(amount: String, authCode: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
