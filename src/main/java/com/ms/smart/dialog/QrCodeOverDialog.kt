/*
 * Shows a centred popup that loads the QR code image from url into iv_code with Glide. Tapping
 * btn_keep passes that same ImageView to the keep callback.
 */
package com.ms.smart.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.ms.smart.R

/**
 * 二维码弹窗
 */
class QrCodeOverDialog(
    context: Context,
    private val url: String,
) : CenterPopupView(context) {

    /**
     * Defaults to a no-op, so the button does nothing until a handler is assigned. It is read on
     * each click, so it can be replaced while the dialog is showing.
     */
    var keep: ((ImageView) -> Unit) = {}

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_qrcode_layout
    }

    override fun onCreate() {
        super.onCreate()
        val ivCode = findViewById<ImageView>(R.id.iv_code)
        Glide.with(context).load(url).into(ivCode)

        val btnKeep = findViewById<Button>(R.id.btn_keep)
        btnKeep.setOnClickListener {
            keep(ivCode)
        }
    }
}
