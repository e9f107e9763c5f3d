/*
 * Declares a token check by tusn, and a face result query that takes channelId and faceData and
 * also takes tusn. Both Model callbacks are nullable, and the View receives nullable maps.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class BindDeviceContract {

    interface View : BaseViewInterface {
        fun onQueryCheckToken(map: Map<String, String>?)
        fun onQueryFaceResult(map: Map<String, String>?)
    }

    interface Presenter {
        fun queryCheckToken(tusn: String?)
        fun queryFaceResult(channelId: String?, faceData: String?, tusn: String?)
    }

    interface Model{
        fun queryCheckToken(tusn: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>?)
        fun queryFaceResult(channelId: String?, faceData: String?, tusn: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>?)
    }
}
