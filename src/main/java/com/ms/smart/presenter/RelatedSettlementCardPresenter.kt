/*
 * Queries and links the settlement card through a RelatedSettlementCardModel. Both requests follow
 * the same path: the model answers through a DataSuccess callback. On success the result map goes
 * to the view method for that request, and on failure the error goes to view.showException with
 * false.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.RelatedSettlementCardContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.RelatedSettlementCardModel

class RelatedSettlementCardPresenter(val view: RelatedSettlementCardContract.View) : RelatedSettlementCardContract.Presenter {

    private var mModel: RelatedSettlementCardContract.Model? = RelatedSettlementCardModel(view)

    override fun queryLinkSettleCard() {
        mModel?.queryLinkSettleCard(object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onQueryLinkSettleCard(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    /**
     * Card number and card type go to the model unchanged, nulls included.
     */
    override fun linkSettleCard(cardNo: String?, cardType: String?) {
        mModel?.linkSettleCard(cardNo, cardType, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onLinkSettleCard(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
