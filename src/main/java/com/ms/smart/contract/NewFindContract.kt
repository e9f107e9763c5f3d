/*
 * Declares the data loads for home info, the user's info, advertisements by position, and notices.
 * Each Model call takes a BaseModel.DataSuccess callback.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class NewFindContract {

    interface MyView : BaseViewInterface {
        fun homeInfoSuccess(map: Map<String, String>)
        fun getMyInfoSuccess(map: Map<String, String>)
        /**
         * position comes back alongside the map, which lets the View tell apart the answers to
         * several getAdvertisementMsg calls.
         */
        fun getAdvertisementMsgSuccess(position: String, map: Map<String, String>)
        fun onNoticeSuccess(map: Map<String, String>)
        /**
         * Notices are the only load with a failure callback, and its message is non-null.
         */
        fun onNoticeFail(msg: String)
    }

    interface MyPresenter {
        fun homeInfo()
        fun getMyInfo()
        fun getAdvertisementMsg(position: String)
        fun getNotice()
    }

    interface MyModel {
        fun homeInfo(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getMyInfo(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getAdvertisementMsg(position: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun getNotice(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
