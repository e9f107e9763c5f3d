/*
 * Declares the interfaces for a paged service-fee settlement record query, filtered by withdraw
 * type and a start and end date. Page number and size are passed as strings, and the Model's
 * DataSuccess map is what onQuerySettlementRecord takes.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface
import com.ms.smart.model.BaseModel

/**
 * 服务费提现记录
 */
class ServiceFeeWithdrawRecordContract {
    interface Model {
        fun querySettlementRecord(
            withdrawType: String?,
            pageNum: String,
            pageSize: String,
            startDate: String,
            endDate: String,
            dataSuccess: BaseModel.DataSuccess<Map<String, String>>
        )
    }

    interface View : BaseViewInterface {
        fun onQuerySettlementRecord(data: Map<String, String>)
    }

    interface Presenter {
        fun querySettlementRecord(
            withdrawType: String?,
            pageNum: String,
            pageSize: String,
            startDate: String,
            endDate: String
        )
    }
}
