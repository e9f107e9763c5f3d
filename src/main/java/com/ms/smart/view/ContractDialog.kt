/*
 * Builds a centred popup from view_custom_phone that shows one phone number and hides the layout's
 * second number row. Tapping the number opens the dialer filled in with that number, then closes
 * the popup.
 */
package com.ms.smart.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ms.smart.R

/**
 * Shows the service phone number; tapping it opens the dialer.
 */
class ContractDialog(context: Context, private val phone: String?) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.view_custom_phone

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_phone2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_phone).apply {
            text = phone
            setOnClickListener {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed, and the
                // user still places the call.
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
