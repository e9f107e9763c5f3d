/*
 * Declares three face calls: a token check by tusn, a face result query with channelId, faceData
 * and tusn, and a face info query that takes no input. In contrast with BindDeviceContract, the
 * success maps are non-null, the Model callbacks are required, and the view declares no failure
 * method.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class LiveFaceContract {

    interface MyView : BaseViewInterface {
        fun queryCheckTokenSuccess(map: Map<String, String>)
        fun queryFaceResultSuccess(map: Map<String, String>)
        fun queryFaceInfoSuccess(map: Map<String, String>)
    }

    interface MyPresenter {
        fun queryCheckToken(tusn: String?)
        fun queryFaceResult(channelId: String?, faceData: String?, tusn: String?)
        fun queryFaceInfo()
    }

    interface MyModel {
        fun queryCheckToken(
            tusn: String?,
            dataSuccess: BaseModel.DataSuccess<Map<String, String>>
        )

        fun queryFaceResult(
            channelId: String?,
            faceData: String?,
            tusn: String?,
            dataSuccess: BaseModel.DataSuccess<Map<String, String>>
        )

        fun queryFaceInfo(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

}
