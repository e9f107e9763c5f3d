/*
 * Runs the face-check requests: face info with no parameters, a check token for a device SN, and a
 * face result for a channel and face data, each submitted as a ModelTask on the
 * ThreadHelper.getCashedUtil() executor with dataSuccess for the reply.
 */
package com.ms.smart.model

import com.ms.smart.contract.LiveFaceContract
import com.ms.smart.util.ThreadHelper

class LiveFaceModel(view: LiveFaceContract.MyView) : BaseModel<LiveFaceContract.MyView>(view, true), LiveFaceContract.MyModel {
    override fun queryFaceInfo(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "queryFaceInfo", true, LinkedHashMap()))
    }

    override fun queryCheckToken(tusn: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        // The map accepts nullable values, so a null tusn is still put under SN, and FROM is
        // always the fixed value App.
        val params = LinkedHashMap<String, String?>()
        params["SN"] = tusn
        params["FROM"] = "App"
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "queryCheckToken", true, params))
    }

    override fun queryFaceResult(channelId: String?, faceData: String?, tusn: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        val params = LinkedHashMap<String, String?>()
        params["CHANNELID"] = channelId
        params["FACEDATA"] = faceData
        params["SN"] = tusn
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "queryFaceResult", true, params))
    }
}
