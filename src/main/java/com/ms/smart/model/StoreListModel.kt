/*
 * Pages through stores by queuing one listStoreAll ModelTask whose parameters carry the merchant
 * status, shop name filter, page size and page number.
 */
package com.ms.smart.model

import com.ms.smart.contract.StoreListContract
import com.ms.smart.util.ThreadHelper

class StoreListModel(view: StoreListContract.View?) : BaseModel<StoreListContract.View>(view, true), StoreListContract.Model {

    override fun listStoreAll(merchantStatus: String, shopName: String, pageSize: String, pageNum: String, dataSuccess: DataSuccess<Map<String, String>>) {
        // All four values go through as strings unchanged and in this order; nothing here checks
        // them for empty or numeric form.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "listStoreAll", true, linkedMapOf("MERCHANTSTATUS" to merchantStatus, "SHOPNAME" to shopName, "PAGESIZE" to pageSize, "PAGENUM" to pageNum)))
    }
}
