/*
 * Builds the request parameters for a payment-type query and publishes the parsed reply through
 * payTypeLiveData. Caller fields from the param JSON are merged with fixed account fields, then
 * sent through launchOnResult. A reply with code "000" is posted with the original param attached.
 * Any other code only raises a toast. The third callback posts a bean marked as failed instead.
 */
package com.ms.smart.viewModel

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.ms.smart.R
import com.ms.smart.base.CommonViewModel
import com.ms.smart.base.SingleLiveEvent
import com.ms.smart.bean.PayTypeBean
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.getString

class NewShopViewModel : CommonViewModel() {

    val payTypeLiveData = SingleLiveEvent<PayTypeBean>()

    fun getPayTypeInfo(param: String) {

        val paramMap = LinkedHashMap<String, Any>()
        // Parsing into JsonElement values keeps nested objects and arrays intact. Gson returns
        // null for empty input, so the loop below is then skipped.
        var jsonMap = Gson().fromJson<Map<String, JsonElement>>(param, object : TypeToken<Map<String, JsonElement>>() {}.type)
        if (jsonMap != null) {
            // String values are copied as they are. Other values are written back as JSON text.
            for ((key, value) in jsonMap) {
                if (value.isJsonPrimitive && value.asJsonPrimitive.isString) {
                    paramMap[key] = value.asString
                } else {
                    paramMap[key] = Gson().toJson(value)
                }
            }
        }
        // These fixed keys are put after the parsed ones. A same-named key from param keeps its
        // place in the LinkedHashMap but takes the value set here.
        paramMap["appName"] = getString(R.string.checkVerName)
        val mercId = SharedPrefsUtil.getInstance().getMercId()
        paramMap["currentId"] = mercId
        paramMap["id"] = mercId
        paramMap["mobile"] = SharedPrefsUtil.getInstance().getPhone()
        paramMap["accountType"] = "2"
        paramMap["versionType"] = "2"
        viewState.showDialogProgress.call()
        launchOnResult({
            mService.api184(it).string()
        }, {
            var payTypeBean = Gson().fromJson(it, PayTypeBean::class.java)
            // Both safe calls matter: a null bean or HEAD never equals "000", so it falls to the
            // toast branch.
            if (payTypeBean?.HEAD?.CODE == "000") {
                payTypeBean?.apply {
                    this.param = param
                    this.isSuccess = true
                }
                payTypeLiveData.value = payTypeBean
            } else {
                viewState.showToast.value = payTypeBean?.HEAD?.MSG
            }
        }, {
            viewState.dismissDialogProgress.call()
            // The bean carries the original param and the error, so observers can tell which
            // request failed.
            var payTypeBean = PayTypeBean(null, null)
            payTypeBean.param = param
            payTypeBean.isSuccess = false
            payTypeBean.errorStr = it
            payTypeLiveData.value = payTypeBean
        }, paramMap)
    }
}
