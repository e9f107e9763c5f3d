package com.ms.smart.alipay

import android.app.Activity

/**
 * Alipay app payment. The Alipay SDK is not part of this build, so every payment ends unpaid.
 */
class JPay private constructor(private val activity: Activity) {

    interface AliPayListener {
        fun onPaySuccess()
        fun onPayError(error_code: Int, message: String?)
        fun onPayCancel()
    }

    /** Pays the order string that the server signed. */
    fun toAliPay(payInfo: String?, listener: AliPayListener) {
        listener.onPayError(ALI_PAY_ERROR, "支付宝支付不可用")
    }

    companion object {
        const val ALI_PAY_ERROR = 4000

        @JvmStatic
        fun getIntance(activity: Activity) = JPay(activity)
    }
}
