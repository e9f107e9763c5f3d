/*
 * Builds the requests for the device-adding flow. Each method puts its arguments into a string map
 * keyed by upper-case names. It wraps that map, a request name and the DataSuccess callback in a
 * ModelTask, then hands the task to ThreadHelper's cached executor. Calls return at once, so any
 * reply can reach the caller only through the callback. The same view is passed to BaseModel with
 * the flag true.
 */
package com.ms.smart.model

import com.ms.smart.contract.AddDevContract
import com.ms.smart.util.ThreadHelper

class AddDevModel(view: AddDevContract.View) :
    BaseModel<AddDevContract.View>(view, true),
    AddDevContract.Model {

    override fun createMerchantId(dataSuccess: DataSuccess<Map<String, String>>?) {
        // Needs no arguments, so an empty map goes with the request name.
        val modelTask =
            ModelTask(dataSuccess, "createMerchantId", true, mutableMapOf())
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun addMerchant(
        params: Map<String, String>?,
        dataSuccess: DataSuccess<Map<String, String>>?
    ) {
        val modelTask =
            ModelTask(dataSuccess, "addMerchant", true, params)
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun queryIsLive(
        customerId: String?,
        termId: String?,
        dataSuccess: DataSuccess<Map<String, String>>?
    ) {
        // The map allows null values, so a null customer or terminal id is kept under its key
        // rather than dropped; STOPBIND is always the fixed value 1.
        val map = mutableMapOf<String, String?>(
            "CUSTOMERID" to customerId,
            "TERMID" to termId,
            "STOPBIND" to "1"
        )

        val modelTask = ModelTask(
            dataSuccess,
            "queryIsLive",
            true,
            map
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun getAuthenticationResult(
        orderNo: String?,
        customerId: String?,
        sn: String?,
        dataSuccess: DataSuccess<Map<String, String>>?
    ) {
        // The order number, customer id and serial number each go under their own key, and any of
        // them may be null.
        val map = mutableMapOf<String, String?>(
            "ORDERNO" to orderNo,
            "CUSTOMERID" to customerId,
            "SN" to sn
        )

        val modelTask = ModelTask(
            dataSuccess,
            "getAuthenticationResult",
            true,
            map
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun changeMerchant(platnumber: String?, dataSuccess: DataSuccess<Map<String, String>>?) {
        // The platnumber argument is passed under the MERCHANTID key.
        val map = mutableMapOf<String,String?>("MERCHANTID" to platnumber)

        val modelTask = ModelTask(
            dataSuccess,
            "changeMerchant",
            true,
            map
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }
}
