/*
 * Loads user info, an advertisement, home info and alertPushMsg notices as four independent
 * ModelTasks on the ThreadHelper.getCashedUtil() executor. Each method takes its own dataSuccess,
 * so callers may issue them in any order.
 */
package com.ms.smart.model

import com.ms.smart.contract.NewFindContract
import com.ms.smart.util.ThreadHelper

/**
 * 新找功能model
 */
class NewFindModel(view: NewFindContract.MyView) : BaseModel<NewFindContract.MyView>(view, true), NewFindContract.MyModel {
    override fun getMyInfo(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "199022", true, LinkedHashMap()))
    }

    override fun getAdvertisementMsg(TRANCODE: String, dataSuccess: DataSuccess<Map<String, String>>) {
        val params = LinkedHashMap<String, String>()
        // The TRANCODE argument is sent under the ADVERTISEMENTNAME key.
        params.put("ADVERTISEMENTNAME", TRANCODE)
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "getAdvertisementMsg", true, params))
    }

    override fun homeInfo(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "homeInfo", true, LinkedHashMap()))
    }

    override fun getNotice(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "alertPushMsg", true, LinkedHashMap()))
    }
}
