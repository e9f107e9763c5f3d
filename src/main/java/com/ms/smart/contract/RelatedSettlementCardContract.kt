/*
 * Declares reading the linked settlement card and linking a card by card number and bank name,
 * both of which are nullable. Model methods add a required BaseModel.DataSuccess callback, and the
 * View receives nullable maps.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

class RelatedSettlementCardContract {

    interface View : BaseViewInterface {
        fun onQueryLinkSettleCard(map: Map<String, String>?)
        fun onLinkSettleCard(map: Map<String, String>?)
    }

    interface Presenter {
        fun queryLinkSettleCard()
        fun linkSettleCard(cardNo: String?, bankName: String?)
    }

    interface Model{
        fun queryLinkSettleCard(dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        fun linkSettleCard(cardNo: String?, bankName: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }
}
