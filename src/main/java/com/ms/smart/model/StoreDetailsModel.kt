/*
 * Fetches one store's details: getStoreInfo queues a ModelTask for the getStoreInfo action on the
 * ThreadHelper executor, sending the customer id as CUSTOMERID and passing dataSuccess along.
 */
package com.ms.smart.model

import com.ms.smart.contract.StoreDetailsContract
import com.ms.smart.util.ThreadHelper

class StoreDetailsModel(view: StoreDetailsContract.View?) : BaseModel<StoreDetailsContract.View>(view, true), StoreDetailsContract.Model {

    override fun getStoreInfo(customerId: String, dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "getStoreInfo", true, linkedMapOf("CUSTOMERID" to customerId)))
    }
}
