/*
 * Loads the administrative area lists for pickers at three levels: provinces, then cities by
 * province code, then areas by city code. Each level uses its own numeric request code. All three
 * pass ListKeys.GET_PROVINCES and deliver a list of maps through the callback. The tasks run on
 * ThreadHelper's cached executor, with the same view passed to BaseListModel using the flag true.
 */
package com.ms.smart.model

import com.ms.smart.config.ListKeys
import com.ms.smart.contract.AreaContract
import com.ms.smart.util.ThreadHelper

class AreaModel(view: AreaContract.View) :
    BaseListModel<AreaContract.View>(view, true),
    AreaContract.Model {

    override fun getProvinces(
        isLoading: Boolean,
        dataSuccess: DataSuccess<List<Map<String, String>>>
    ) {
        // Only the province call passes the caller's isLoading flag through.
        val modelTask =
            ModelTask(
                dataSuccess,
                "199031",
                ListKeys.GET_PROVINCES,
                isLoading,
                mutableMapOf()
            )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun getCitys(
        provCode: String,
        dataSuccess: DataSuccess<List<Map<String, String>>>
    ) {
        // Passes false instead of a caller flag, and sends the province code as PARCOD.
        val modelTask =
            ModelTask(
                dataSuccess, "199032", ListKeys.GET_PROVINCES, false,
                mutableMapOf("PARCOD" to provCode)
            )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun getAreas(
        cityCode: String,
        dataSuccess: DataSuccess<List<Map<String, String>>>
    ) {
        // Uses the same PARCOD key, with the city code as the parent, and also passes false.
        val modelTask =
            ModelTask(
                dataSuccess, "199033", ListKeys.GET_PROVINCES, false,
                mutableMapOf("PARCOD" to cityCode)
            )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }
}
