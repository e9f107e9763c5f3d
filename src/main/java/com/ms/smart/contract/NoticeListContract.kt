/*
 * Declares a paged notice list. The Model signature takes the same pageSize and pageNum strings as
 * the Presenter, and each page arrives as one non-null map.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class NoticeListContract {

    interface View : BaseViewInterface {
        fun onNoticeList(map: Map<String, String>)
    }

    interface Presenter {

        fun getNoticeList(pageSize: String, pageNum: String)
    }

    interface Model{
        fun getNoticeList(pageSize: String, pageNum: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
