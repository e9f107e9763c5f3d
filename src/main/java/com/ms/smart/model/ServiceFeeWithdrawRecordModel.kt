/*
 * Requests a page of withdrawal records between two dates, turning the dates into full-day
 * timestamp strings before submitting a withdrawRecord ModelTask on the
 * ThreadHelper.getCashedUtil() executor.
 */
package com.ms.smart.model

import com.ms.smart.contract.ServiceFeeWithdrawRecordContract
import com.ms.smart.util.ThreadHelper
import com.ms.smart.util.getCurTime
import com.ms.smart.util.hasNull
import com.ms.smart.util.toDateStr

class ServiceFeeWithdrawRecordModel(view: ServiceFeeWithdrawRecordContract.View) : BaseModel<ServiceFeeWithdrawRecordContract.View>(view, true), ServiceFeeWithdrawRecordContract.Model {
    override fun querySettlementRecord(withdrawType: String?, pageNum: String, pageSize: String, startDate: String, endDate: String, dataSuccess: DataSuccess<Map<String, String>>) {
        // When hasNull() is true, the range starts at 000000 on the current day from getCurTime();
        // otherwise dashes are removed, so a yyyy-MM-dd value becomes yyyyMMdd000000.
        val startTime = if (startDate.hasNull()) {
            getCurTime().toDateStr("yyyyMMdd") + "000000"
        } else {
            startDate.replace("-", "") + "000000"
        }
        // The end uses 235959, so the whole last day falls inside the range.
        val endTime = if (endDate.hasNull()) {
            getCurTime().toDateStr("yyyyMMdd") + "235959"
        } else {
            endDate.replace("-", "") + "235959"
        }
        // The map puts PAGESIZE before PAGENUM, the reverse of the parameter order.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "withdrawRecord", true, linkedMapOf("WITHDRAWTYPE" to withdrawType, "STARTTIME" to startTime, "ENDTIME" to endTime, "PAGESIZE" to pageSize, "PAGENUM" to pageNum)))
    }
}
