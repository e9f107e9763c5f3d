/*
 * Queries the minimum withdrawal amount and submits a balance withdrawal through a
 * ServiceFeeWithdrawModel. Both calls pass a DataSuccess callback that sends the result map to the
 * view on success and the error to view.showException with false on failure.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.ServiceFeeWithdrawContract
import com.ms.smart.model.BaseModel
import com.ms.smart.model.ServiceFeeWithdrawModel

class ServiceFeeWithdrawPresenter(val view: ServiceFeeWithdrawContract.View) : ServiceFeeWithdrawContract.Presenter {

    private var mModel: ServiceFeeWithdrawContract.Model? = ServiceFeeWithdrawModel(view)

    override fun queryWithdrawMinAmount(walletType: String?, withdrawType: String?) {
        mModel?.queryWithdrawMinAmount(walletType, withdrawType, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onQueryWithdrawMinAmount(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

    /**
     * amount is non-null here, unlike the wallet and withdraw types, and all three go to the model
     * unchanged; the presenter does not compare the amount with the queried minimum.
     */
    override fun balanceWithdraw(walletType: String?, withdrawType: String?, amount: String) {
        mModel?.balanceWithdraw(walletType, withdrawType, amount, object : BaseModel.DataSuccess<Map<String, String>> {
            override fun onSuccess(map: Map<String, String>, message: String?) {
                view.onBalanceWithdraw(map)
            }

            override fun onFail(error: String?) {
                view.showException(error, false)
            }
        })
    }

}
