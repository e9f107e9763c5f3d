/*
 * Loads the merchant list by queuing a ModelTask for the listReport action on the ThreadHelper
 * executor.
 */
package com.ms.smart.model

import com.ms.smart.contract.SupplementListContract
import com.ms.smart.util.ThreadHelper

class SupplementListModel(view: SupplementListContract.View?) : BaseModel<SupplementListContract.View>(view, true), SupplementListContract.Model {

    override fun getMerchantList(dataSuccess: DataSuccess<Map<String, String>>) {
        // The map stays empty, so listReport is called with no parameters.
        val map = linkedMapOf<String, String>()
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "listReport", true, map))
    }
}
