/*
 * Queries the linked settlement card and links a card by account number, each through a ModelTask
 * on the ThreadHelper.getCashedUtil() executor.
 */
package com.ms.smart.model

import com.ms.smart.contract.RelatedSettlementCardContract
import com.ms.smart.util.ThreadHelper
import com.ms.smart.util.hasNull

class RelatedSettlementCardModel(view: RelatedSettlementCardContract.View) : BaseModel<RelatedSettlementCardContract.View>(view, true), RelatedSettlementCardContract.Model {
    override fun queryLinkSettleCard(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "queryLinkSettleCard", true, LinkedHashMap()))
    }

    override fun linkSettleCard(creditAccountNo: String?, customerId: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        // CREDITACTNO is always sent, even when null; CUSTOMERID is appended after it only when
        // customerId.hasNull() is false, so otherwise the request carries just one key.
        val map = linkedMapOf("CREDITACTNO" to creditAccountNo)
        if (!customerId.hasNull()) {
            map.put("CUSTOMERID", customerId)
        }
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "linkSettleCard", true, map))
    }
}
