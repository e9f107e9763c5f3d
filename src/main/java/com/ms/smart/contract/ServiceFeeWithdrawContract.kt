/*
 * Groups the interfaces for a service-fee withdrawal screen: each Presenter method has a Model
 * twin that takes the same arguments plus a DataSuccess callback carrying a string map, and each
 * View callback takes such a map.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 服务费提现
 */
class ServiceFeeWithdrawContract {
    interface Model {
        fun queryWithdrawMinAmount(walletType: String?, withdrawType: String?, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
        /**
         * Unlike the nullable wallet and withdraw types, amount must be non-null and is passed as
         * text, not a number.
         */
        fun balanceWithdraw(walletType: String?, withdrawType: String?, amount: String, dataSuccess: BaseModel.DataSuccess<Map<String, String>>)
    }

    interface View : BaseViewInterface {
        fun onQueryWithdrawMinAmount(data: Map<String, String>)
        fun onBalanceWithdraw(data: Map<String, String>)
    }

    interface Presenter {
        fun queryWithdrawMinAmount(walletType: String?, withdrawType: String?)
        fun balanceWithdraw(walletType: String?, withdrawType: String?, amount: String)
    }
}
