/*
 * Sends a withdrawQuery request and a withdrawNew request that share the WALLETTYPE and
 * WITHDRAWTYPE keys, each as a ModelTask on the ThreadHelper.getCashedUtil() executor.
 */
package com.ms.smart.model

import com.ms.smart.contract.ServiceFeeWithdrawContract
import com.ms.smart.util.ThreadHelper

// 服务费提款的model
class ServiceFeeWithdrawModel(view: ServiceFeeWithdrawContract.View) : BaseModel<ServiceFeeWithdrawContract.View>(view, true), ServiceFeeWithdrawContract.Model {
    override fun queryWithdrawMinAmount(walletType: String?, withdrawType: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "withdrawQuery", true, linkedMapOf("WALLETTYPE" to walletType, "WITHDRAWTYPE" to withdrawType)))
    }

    override fun balanceWithdraw(walletType: String?, withdrawType: String?, amount: String, dataSuccess: DataSuccess<Map<String, String>>) {
        // AMOUNT is the only extra key; the amount string goes out unchanged, and null types are
        // still put into the map.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "withdrawNew", true, linkedMapOf("WALLETTYPE" to walletType, "WITHDRAWTYPE" to withdrawType, "AMOUNT" to amount)))

    }
}
