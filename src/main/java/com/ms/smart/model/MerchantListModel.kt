/*
 * Fetches the merchant list, switches the active merchant and reads the user's info, each by
 * submitting a ModelTask to the ThreadHelper.getCashedUtil() executor with dataSuccess for the
 * response.
 */
package com.ms.smart.model

import com.ms.smart.contract.MerchantListContract
import com.ms.smart.util.ThreadHelper

/**
 * 商户列表model
 */
class MerchantListModel(view: MerchantListContract.View) : BaseModel<MerchantListContract.View>(view, true), MerchantListContract.Model {
    override fun getMerchantList(dataSuccess: DataSuccess<Map<String, String>>) {
        // The request code is path-like and the flag is false, unlike the other two calls here; no
        // parameters are sent.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "merchant/userCodeReportListQry",
                false, LinkedHashMap()))
    }


    /**
     * 切换商户
     * @param dataSuccess DataSuccess<Map<String, String>>
     */
    override fun changeMerchant(merchantId: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        var params = LinkedHashMap<String, String?>()
        params.put("MERCHANTID", merchantId)
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "changeMerchant", true, params))
    }


    /**
     * 获取个人信息
     * @param dataSuccess DataSuccess<Map<String, String>>
     */
    override fun getMineInfo(dataSuccess: DataSuccess<Map<String, String>>) {
        // The same code 199022 is sent by NewFindModel.getMyInfo and
        // ReportProgressModel.getMineInfo.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "199022", true, LinkedHashMap()))
    }
}
