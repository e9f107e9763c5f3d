/*
 * Sends store requests for a customer: each method fills an ordered map of upper-case keys and
 * submits a ModelTask to the ThreadHelper.getCashedUtil() executor, handing over dataSuccess for
 * the reply.
 */
package com.ms.smart.model

import com.ms.smart.contract.ChangeStoreContract
import com.ms.smart.util.ThreadHelper

class ChangeStoreModel(view: ChangeStoreContract.View) : BaseModel<ChangeStoreContract.View>(view, true), ChangeStoreContract.Model {
    override fun queryStore(customerId: String, dataSuccess: DataSuccess<Map<String, String>>) {
        val params = LinkedHashMap<String, String>()
        params.put("CUSTOMERID", customerId)
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "listStore", true, params))
    }

    override fun switchStore(customerId: String, switchCustomerId: String, dataSuccess: DataSuccess<Map<String, String>>) {
        val params = LinkedHashMap<String, String>()
        params.put("CUSTOMERID", customerId)
        // SWITCHCUSTOMERID is put after CUSTOMERID, so the request names both the current customer
        // and the one to switch to.
        params.put("SWITCHCUSTOMERID", switchCustomerId)
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "switchStore", true, params))
    }
}
