/*
 * Requests a cashier URL from the backend through the shared service, parses the JSON reply into
 * CustomUrlBean, and publishes it once through a single-shot live event when the head code is
 * "000"; any other reply sends its message to the toast state instead.
 */
package com.ms.smart.activity.cashier

import com.google.gson.Gson
import com.ms.smart.base.CommonViewModel
import com.ms.smart.base.SingleLiveEvent
import com.ms.smart.bean.CustomUrlBean

class CashierViewModel: CommonViewModel() {
    val customUrlLiveData = SingleLiveEvent<CustomUrlBean>()
    /**标准收银台接口
     * @param channelId 终端号
     * @param orderno 系统交易时生成的
     * @param trancash 实际交易金额
     * @param paytype 支付类型
     * @param otherParam 其它扩展参数
     */
    fun customUrl(tranCode: String,
                  channelId: String,
                  orderno: String,
                  trancash: String,
                  paytype: String,
                  otherParam: String,
                  payPass: String) {
        // The six fields go in paramMap; requestBlock sends the value launchOnResult hands it
        // along with tranCode and returns the raw body string, which resultCallback then parses.
        launchOnResult(
            requestBlock = {
                mService.customUrl(tranCode, it).string()
            },
            resultCallback = {
                val mCustomUrlBean = Gson().fromJson(it, CustomUrlBean::class.java)
                if (mCustomUrlBean?.HEAD?.CODE == "000") {
                    // The caller's channelId and paytype are written onto the bean before
                    // publishing, so observers get them with the URL.
                    customUrlLiveData.value = mCustomUrlBean.apply {
                        this?.channelId = channelId
                        this?.paytype = paytype
                    }
                } else {
                    // A null bean or missing HEAD gives a null message here.
                    viewState.showToast.value = mCustomUrlBean?.HEAD?.MSG
                }
            },
            paramMap = mutableMapOf(
                "channelId" to channelId,
                "orderno" to orderno,
                "trancash" to trancash,
                "paytype" to paytype,
                "otherParam" to otherParam,
                "payPass" to payPass
            ))
    }
}
