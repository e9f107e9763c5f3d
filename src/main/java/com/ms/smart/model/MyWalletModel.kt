/*
 * Requests the wallet balance by submitting a ModelTask with the code balance and an empty
 * parameter map to the ThreadHelper.getCashedUtil() executor.
 */
package com.ms.smart.model

import com.ms.smart.contract.MyWalletContract
import com.ms.smart.util.ThreadHelper

/**
 * 我的钱包
 */
class MyWalletModel(view: MyWalletContract.View) : BaseModel<MyWalletContract.View>(view, true), MyWalletContract.Model {
    /**
     * 查询余额
     * @param dataSuccess DataSuccess<Map<String, String>>
     */
    override fun getWalletBalance(dataSuccess: DataSuccess<Map<String, String>>) {
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "balance", true, LinkedHashMap()))
    }
}
