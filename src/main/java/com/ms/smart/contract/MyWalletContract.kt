/*
 * Declares one wallet balance query that takes no input. The balance reaches the View as a
 * non-null string map.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class MyWalletContract {

    interface View : BaseViewInterface {
        fun onWalletBalance(map: Map<String, String>)
    }

    interface Presenter {
        fun getWalletBalance()
    }

    interface Model{
        fun getWalletBalance(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
