/*
 * Submits a passiveScanCode request as a ModelTask on the ThreadHelper.getCashedUtil() executor,
 * carrying the amount and auth code unchanged in that key order, with dataSuccess handed to the
 * task.
 */
package com.ms.smart.model

import com.ms.smart.contract.CollectionContract
import com.ms.smart.util.ThreadHelper

class CollectionModel(view: CollectionContract.View) : BaseModel<CollectionContract.View>(view, true), CollectionContract.Model {
    override fun passiveScanCode(amount: String, authCode: String, dataSuccess: DataSuccess<Map<String, String>>) {
        val params = LinkedHashMap<String, String>()
        params.put("AMOUNT", amount)
        params.put("AUTHCODE", authCode)
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "passiveScanCode", true, params))
    }
}
