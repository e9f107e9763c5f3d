/*
 * Builds the requests for binding a device: a token check by serial number, and a face result
 * query. Each method puts its values into a map and wraps it with a request name and the
 * DataSuccess callback in a ModelTask. The task runs on ThreadHelper's cached executor, and
 * results arrive through the callback.
 */
package com.ms.smart.model

import com.ms.smart.contract.BindDeviceContract
import com.ms.smart.util.ThreadHelper

class BindDeviceModel(view: BindDeviceContract.View) :
    BaseModel<BindDeviceContract.View>(view, true),
    BindDeviceContract.Model {

    override fun queryCheckToken(sn: String?, dataSuccess: DataSuccess<Map<String, String>>?) {

        // FROM is always sent as App together with the serial number, which may be null.
        val modelTask = ModelTask(
            dataSuccess,
            "queryCheckToken",
            true,
            mutableMapOf(
                "SN" to sn,
                "FROM" to "App"
            )
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun queryFaceResult(
        channelId: String?,
        faceData: String?,
        sn: String?,
        dataSuccess: DataSuccess<Map<String, String>>?,
    ) {
        // Because the arguments are nullable, the inferred map type allows null values, so missing
        // fields stay as null entries.
        val map = mutableMapOf(
            "CHANNELID" to channelId,
            "FACEDATA" to faceData,
            "SN" to sn
        )
        val modelTask = ModelTask(
            dataSuccess,
            "queryFaceResult",
            true,
            map
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }


}
