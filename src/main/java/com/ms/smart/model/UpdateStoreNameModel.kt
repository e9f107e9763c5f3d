/*
 * Reads, suggests and saves a store's short name through three separate ModelTask actions on the
 * ThreadHelper executor. The methods share no state, so they can be called in any order.
 */
package com.ms.smart.model

import com.ms.smart.contract.UpdateStoreNameContract
import com.ms.smart.util.ThreadHelper

class UpdateStoreNameModel(view: UpdateStoreNameContract.View?) : BaseModel<UpdateStoreNameContract.View>(view, true), UpdateStoreNameContract.Model {

    override fun getShopName(customerId: String, dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "getShortName", true, linkedMapOf("CUSTOMERID" to customerId)))
    }

    /**
     * businessCode may be null, so the map can carry a null BUSINESSCODE value.
     */
    override fun getRandomShopName(businessCode: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "getRandomShopName", true, linkedMapOf("BUSINESSCODE" to businessCode)))
    }

    override fun updateShopName(shopName: String, customerId: String, dataSuccess: DataSuccess<Map<String, String>>) {
        // The shop name is sent under SHORTNAME to updateShortName, which does not match the
        // method's name.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "updateShortName", true, linkedMapOf("SHORTNAME" to shopName, "CUSTOMERID" to customerId)))
    }
}
